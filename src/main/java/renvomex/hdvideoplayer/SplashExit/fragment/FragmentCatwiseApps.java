/*
 * Shows the shared server category list as a vertical list. onCreateView binds a
 * ServerCategoryAdapter to Globals.serverCategoryArrayList and passes this fragment as the click
 * listener. The adapter reports the tapped row's position back through onclick, which looks up the
 * same list and opens ActivityCatwiseMore for that category.
 */
package renvomex.hdvideoplayer.SplashExit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.activity.ActivityCatwiseMore;
import renvomex.hdvideoplayer.SplashExit.adapter.ServerCategoryAdapter;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;

/**
 * Lists the server categories; tapping one opens the apps of that category.
 */
public class FragmentCatwiseApps extends Fragment implements ServerCategoryAdapter.ServerCategoryClickListener {

    RecyclerView catwiseRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_category_apps, container, false);

        catwiseRecyclerView = (RecyclerView) viewGroup.findViewById(R.id.category_recycle_view);
        catwiseRecyclerView.setHasFixedSize(true);
        // While the RecyclerView is frozen, layout requests are deferred and scroll calls are
        // ignored.
        catwiseRecyclerView.setLayoutFrozen(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        catwiseRecyclerView.setLayoutManager(layoutManager);

        // The adapter and onclick both index Globals.serverCategoryArrayList, so a position from a
        // click only matches the right category if the list is not changed while the view is
        // shown.
        ServerCategoryAdapter serverCategoryAdapter = new ServerCategoryAdapter(getActivity(),Globals.serverCategoryArrayList,this);
        catwiseRecyclerView.setAdapter(serverCategoryAdapter);

        return viewGroup;
    }

    @Override
    public void onclick(View v, int pos, boolean isLongClick) {
        String category_name = Globals.serverCategoryArrayList.get(pos).getServerCategoryName();
        Intent intent = new Intent(getContext(),ActivityCatwiseMore.class);
        // The category name is passed under the extra key "category".
        intent.putExtra("category",category_name);
        startActivity(intent);
    }
}
