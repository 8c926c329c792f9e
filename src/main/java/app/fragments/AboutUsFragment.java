/*
 * Shows a fixed about screen: onCreateView inflates the fragment_abutus layout, and the argument
 * Bundle plays no part in what is displayed.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelrolia.user_pelrolia.R;

public class AboutUsFragment extends Fragment{

    public AboutUsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 are read only when getArguments() is non-null, and the returned strings are
        // discarded.
        if (getArguments()!= null) {
          getArguments().getString("param1");
          getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_abutus, container, false);
    }


}
