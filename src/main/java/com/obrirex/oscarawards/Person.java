/*
 * Holds a name and comments parsed from 'key:value;key:value' text, using only the value after the
 * first ':' in each of the first two parts.
 */
package com.obrirex.oscarawards;

public class Person {

    private String name;
    private String comments;


    public Person(String info) {

        parseInfo(info);

    }
    void parseInfo(String info) {

        String []lines = info.split(";");
        name = lines[0].split(":")[1];
        comments = lines[1].split(":")[1];
    }

    public String getName() {
        return name;
    }
    public String getComments() {
        return comments;
    }


}
