/*
 * Login form fragment. It fills in a user name passed as the userName argument, and its button
 * hands the name and password to the hosting LoginAcivity.
 */
package com.galneza.module.account.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galneza.component.LoginAcivity;
import com.galneza.utils.ResourceUtil;

public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getResourceId(getActivity(), "sj_fragment_login", "layout"), container, false);
        final EditText userView = (EditText) view.findViewById(ResourceUtil.getResourceId(getActivity(), "sj_login_user", "id"));
        final EditText passwordView = (EditText) view.findViewById(ResourceUtil.getResourceId(getActivity(), "sj_login_password", "id"));
        // Without arguments, the name field keeps its layout's default text.
        if (getArguments() != null) {
            userView.setText(getArguments().getString("userName"));
        }
        // The fields are read when the button is clicked. Because of the cast, this fragment works
        // only inside LoginAcivity; any other host throws ClassCastException.
        view.findViewById(ResourceUtil.getResourceId(getActivity(), "sj_login_button", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginAcivity) getActivity()).login(userView.getText().toString(), passwordView.getText().toString());
            }
        });
        return view;
    }
}
