package net.mivorio.dev279237.app348104;

import android.view.View;

public interface ViewCallback {

    /**
     * Called with a {@code View}.
     * 
     * @param view The view.
     */
    void onView(View view);
}
