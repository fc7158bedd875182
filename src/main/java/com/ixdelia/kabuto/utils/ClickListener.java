/*
 * Callbacks for a tap or long press on a list position's view.
 */
package com.ixdelia.kabuto.utils;

import android.view.View;

public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
