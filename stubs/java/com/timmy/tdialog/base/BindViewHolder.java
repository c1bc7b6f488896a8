// Stand-in for TDialog (not served): view lookup on the dialog's content.
package com.timmy.tdialog.base;

import android.view.View;

public class BindViewHolder {
    private final View root;

    public BindViewHolder(View root) {
        this.root = root;
    }

    public <T extends View> T getView(int id) {
        return root.findViewById(id);
    }

    public BindViewHolder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }
}
