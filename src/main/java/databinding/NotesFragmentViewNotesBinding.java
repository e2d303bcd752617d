/*
 * Wraps an inflated notes_fragment_view_notes tree, whose root must be a DrawerLayout. The
 * constructor looks up the toolbar, progress bar, content layout and the previous and next buttons
 * once, so callers read them as fields instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import com.tellefen.jeemainpreparation.app.R;

/** The views of notes_fragment_view_notes: the notes viewer with its end drawer. */
public final class NotesFragmentViewNotesBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The same object as the root. getRoot returns it typed as DrawerLayout, so callers can work
     * the drawer without a cast.
     */
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final ProgressBar progress;
    public final LinearLayout rootLayout;
    public final Button previousButton, nextButton;

    /**
     * Each lookup yields null when the tree has no view with that id.
     */
    private NotesFragmentViewNotesBinding(View root) {
        drawerLayout = (DrawerLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        progress = root.findViewById(R.id.progress);
        rootLayout = root.findViewById(R.id.rootLayout);
        previousButton = root.findViewById(R.id.previousButton);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public static NotesFragmentViewNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NotesFragmentViewNotesBinding(inflater.inflate(R.layout.notes_fragment_view_notes, parent, attachToParent));
    }

    @Override
    public DrawerLayout getRoot() { return drawerLayout; }
}
