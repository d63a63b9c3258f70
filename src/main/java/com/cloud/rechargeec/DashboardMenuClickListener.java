/*
 * Opens the screen for a tapped dashboard menu item. The item name at the stored position picks an
 * activity class by name. "Exit" instead returns to MainActivity and moves the task to the back,
 * and a name with no matching class falls back to OtherActivity.
 */
package com.cloud.rechargeec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class DashboardMenuClickListener implements View.OnClickListener {

    public final DashboardActivity.MenuAdapter holder;

    public final Integer position;

    public DashboardMenuClickListener(DashboardActivity.MenuAdapter holder, Integer position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.holder.items.get(this.position).name.equals("Exit")) {
                ((Activity) this.holder.context).finish();
                Intent signOut = new Intent(this.holder.context, MainActivity.class);
                this.holder.context.startActivity(signOut);
                ((Activity) this.holder.context).moveTaskToBack(true);
            } else {
                // The class name is the package name plus the item name, so an item called X opens
                // the class X in this package. If no such class exists, Class.forName throws and
                // OtherActivity is started instead.
                try {
                    Intent intent = new Intent(this.holder.context,
                            Class.forName(this.holder.activity.context.
                                            getPackageName()
                                            + "." + this.holder.items.get(this.position).name
                            ));
                    this.holder.context.startActivity(intent);
                } catch (Exception ex) {
                    Intent intent = new Intent(this.holder.context, OtherActivity.class);
                    this.holder.context.startActivity(intent);
                }
            }
        } catch (Exception ex) {
        }
    }
}
