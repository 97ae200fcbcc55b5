/*
 * Shows the saved user names in a plain list. A tap swaps in a LoginFragment with that name filled
 * in.
 */
package com.galneza.module.account.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galneza.user.LoginManager;
import com.galneza.utils.ResourceUtil;

public class AccountListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // Names come sorted from LoginManager, which must already be initialised. The list is a
        // snapshot taken when the view is made, so accounts saved later appear only on the next
        // onCreateView.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, LoginManager.getInstance().getUserNames()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                Bundle args = new Bundle();
                args.putString("userName", (String) parent.getItemAtPosition(position));
                LoginFragment loginFragment = new LoginFragment();
                loginFragment.setArguments(args);
                // The replace goes onto the back stack, so Back returns to this list. The host
                // layout must hold a view with id contentFrame.
                getFragmentManager().beginTransaction()
                        .replace(ResourceUtil.getResourceId(getActivity(), "contentFrame", "id"), loginFragment)
                        .addToBackStack(null).commit();
            }
        });
        return listView;
    }
}
