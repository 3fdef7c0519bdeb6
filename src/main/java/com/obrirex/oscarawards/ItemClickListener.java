/*
 * Callback through which FilmsAdapter's view holders report a tapped row's view and adapter
 * position.
 */
package com.obrirex.oscarawards;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View view, int position);

}
