/*
 * Holds the profile screen's root scroll view, the userName, numberPhone, examType and typeLinc
 * text fields, an image and the logOut button, as ProfileFragment passes them in. AccountTest
 * reads the four text fields and clicks logOut through these fields.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * The views of fragment_profile, looked up by ProfileFragment.
 */
public class FragmentProfileBinding {

    public final ScrollView rootView;
    public final EditText examType;
    public final ImageView imageView3;
    public final Button logOut;
    public final EditText numberPhone;
    public final EditText typeLinc;
    public final EditText userName;

    /**
     * The four EditText arguments are not adjacent, and a mixed-up order among them still
     * compiles.
     */
    public FragmentProfileBinding(ScrollView rootView, EditText examType, ImageView imageView3, Button logOut,
                                  EditText numberPhone, EditText typeLinc, EditText userName) {
        this.rootView = rootView;
        this.examType = examType;
        this.imageView3 = imageView3;
        this.logOut = logOut;
        this.numberPhone = numberPhone;
        this.typeLinc = typeLinc;
        this.userName = userName;
    }
}
