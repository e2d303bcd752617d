/*
 * Wraps an already inflated change-picture layout. bind looks up the crop view and both buttons by
 * id under the given view and keeps them as fields, and getRoot hands that view back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.canhub.cropper.CropImageView;
import com.tellefen.jeemainpreparation.app.R;

/**
 * View binding of auth_fragment_user_profile_change_picture: the crop view and its two buttons.
 */
public final class ChangeProfilePictureBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final CropImageView cropView;
    public final Button chooseButton;
    public final Button saveButton;

    private ChangeProfilePictureBinding(LinearLayout root, CropImageView cropView, Button chooseButton, Button saveButton) {
        this.root = root; this.cropView = cropView; this.chooseButton = chooseButton; this.saveButton = saveButton;
    }

    public static ChangeProfilePictureBinding bind(View view) {
        // The view passed in must be the layout's LinearLayout root, or the cast throws
        // ClassCastException. A child missing from the layout leaves its field null.
        return new ChangeProfilePictureBinding((LinearLayout) view, view.findViewById(R.id.cropView),
                view.findViewById(R.id.chooseButton), view.findViewById(R.id.saveButton));
    }

    @Override
    public View getRoot() { return root; }
}
