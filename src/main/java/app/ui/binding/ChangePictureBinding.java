/*
 * Holds typed references to the gender form's root and its three choices. The public constructor
 * takes views the caller has already found; nothing here inflates a layout or looks views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * View binding of auth_fragment_user_profile_update_gender: the gender choices in their group.
 */
public final class ChangePictureBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final MaterialRadioButton genderFemale;
    public final RadioGroup genderGroup;
    public final MaterialRadioButton genderMale;
    public final MaterialRadioButton genderOthers;

    public ChangePictureBinding(LinearLayout root, MaterialRadioButton genderFemale, RadioGroup genderGroup,
                                MaterialRadioButton genderMale, MaterialRadioButton genderOthers) {
        this.root = root; this.genderFemale = genderFemale; this.genderGroup = genderGroup;
        this.genderMale = genderMale; this.genderOthers = genderOthers;
    }

    /**
     * Returns the same LinearLayout that was passed in as root, the view a caller attaches as the
     * form.
     */
    @Override
    public View getRoot() { return root; }
}
