/*
 * Inflates activity_home without a parent and keeps typed references to its drawer root, toolbar,
 * profile row and drawer panel, so callers use these views without looking them up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.tellefen.jeemainpreparation.app.R;

/**
 * View binding of the shell's layout, activity_home: the drawer, its toolbar, the profile row and
 * the drawer's panel.
 */
public final class ActivityHomeBinding implements androidx.viewbinding.ViewBinding {

    public final DrawerLayout drawerLayout;
    public final MaterialToolbar toolbar;
    public final LinearLayout userProfileLayout;
    public final FrameLayout navigationDrawer;

    private ActivityHomeBinding(DrawerLayout drawerLayout, MaterialToolbar toolbar,
                                LinearLayout userProfileLayout, FrameLayout navigationDrawer) {
        this.drawerLayout = drawerLayout; this.toolbar = toolbar;
        this.userProfileLayout = userProfileLayout; this.navigationDrawer = navigationDrawer;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and is not attached, so the caller has to set it as
        // its content itself.
        View root = inflater.inflate(R.layout.activity_home, null, false);
        // The root is cast to DrawerLayout, so a layout with any other root view throws
        // ClassCastException here. The other three views are looked up by id, and each is null if
        // the layout lacks it.
        return new ActivityHomeBinding((DrawerLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.user_profile_layout), root.findViewById(R.id.navigation_drawer));
    }

    @Override
    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
