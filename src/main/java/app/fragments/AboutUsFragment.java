package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n_2;

import com.pelrolia.user_pelrolia.R;

/**
 * Its code only inflates fragment_abutus, and it reads param1 and param2 without keeping them.
 */
public class AboutUsFragment extends n_2{

    public AboutUsFragment() {
    }

    @Override
    public void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        // param1 and param2 are read only when o is non-null, and the returned strings are
        // discarded.
        if (o!= null) {
          o.getString("param1");
          o.getString("param2");
        }
    }

    @Override
    public View J(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_abutus, container, false);
    }


}
