/*
 * Dialog that lets the user pick one of seven categories with radio buttons and asks MainActivity
 * to load the choice. newInstance stores the current category in the arguments, and onCreateView
 * checks the matching button. The radio listener keeps selected in step with the user's choice,
 * and OK passes it to MainActivity.loadCategory before dismissing; Cancel dismisses without
 * calling back.
 */
package com.obrirex.oscarawards;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SelectCategory extends DialogFragment {

    /**
     * A value from 1 to 7 matching the button order; it starts equal to category.
     */
    private int selected;
    /**
     * The category the dialog opened with, compared with selected when OK is pressed.
     */
    private int category;
    public static SelectCategory newInstance(int category) {
        SelectCategory dialog = new SelectCategory();
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORY", category);
        dialog.setArguments(bundle);

        return dialog;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.dialog_category, container, true);

        // Taps outside the dialog don't close it, so it is closed through its buttons or a back
        // press.
        getDialog().setCanceledOnTouchOutside(false);

        // The default of 1 is kept only if reading the arguments throws, e.g. when none were set;
        // a Bundle without the key gives 0, which checks no button.
        category = 1;
        try {
            category = getArguments().getInt("CATEGORY");
        }
        catch(Exception e){}

        selected = category;
        // The array needs at least seven entries, one label per button in order.
        String[] categories = getActivity().getResources().getStringArray(R.array.categories);


        RadioButton r1 = (RadioButton) view.findViewById(R.id.one);
        RadioButton r2 = (RadioButton) view.findViewById(R.id.two);
        RadioButton r3 = (RadioButton) view.findViewById(R.id.three);
        RadioButton r4 = (RadioButton) view.findViewById(R.id.four);
        RadioButton r5 = (RadioButton) view.findViewById(R.id.five);
        RadioButton r6 = (RadioButton) view.findViewById(R.id.six);
        RadioButton r7 = (RadioButton) view.findViewById(R.id.seven);


        r1.setText(categories[0]);
        r2.setText(categories[1]);
        r3.setText(categories[2]);
        r4.setText(categories[3]);
        r5.setText(categories[4]);
        r6.setText(categories[5]);
        r7.setText(categories[6]);

        // Values outside 1 to 7 leave every button unchecked.
        switch (category) {
            case 1:
                r1.setChecked(true);
                break;
            case 2:
                r2.setChecked(true);
                break;
            case 3:
                r3.setChecked(true);
                break;
            case 4:
                r4.setChecked(true);
                break;
            case 5:
                r5.setChecked(true);
                break;
            case 6:
                r6.setChecked(true);
                break;
            case 7:
                r7.setChecked(true);
                break;

        }




        // Captured once for the OK handler; the hosting activity must be a MainActivity or the
        // cast throws.
        final MainActivity main = (MainActivity) getActivity();
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);



        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // Maps each button id to its 1-based position.
                switch (rb.getId()) {
                    case R.id.one:
                        setSelected(1);
                        break;
                    case R.id.two:
                        setSelected(2);
                        break;
                    case R.id.three:
                        setSelected(3);
                        break;
                    case R.id.four:
                        setSelected(4);
                        break;
                    case R.id.five:
                        setSelected(5);
                        break;
                    case R.id.six:
                        setSelected(6);
                        break;
                    case R.id.seven:
                        setSelected(7);
                        break;

                }


            }


        });

        Button bcancel = (Button) view.findViewById(R.id.cancel);
        bcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button bok = (Button) view.findViewById(R.id.ok);
        bok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads only when the choice changed or inFavorites is true, so picking the
                // current category still reloads while inFavorites is set.
                if (selected != category || main.inFavorites)
                    main.loadCategory(selected);

                dismiss();
            }
        });


        return view;
    }

    void setSelected(int val){
        this.selected = val;


    }




}
