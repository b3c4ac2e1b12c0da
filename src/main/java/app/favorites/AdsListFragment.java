/*
 * Builds its view binding by hand from fragment_ads_list, gives the list a vertical layout and an
 * empty TonePagerAdapter, then starts LoadListWithAds in a coroutine.
 */
package app.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;

import java.util.ArrayList;

import adapters.TonePagerAdapter;
import bindings.AdsListBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The third tab: the tone list with a banner below it, filled by LoadListWithAds. */
public final class AdsListFragment extends Fragment {
    public AdsListBinding binding;
    public TonePagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ads_list, container, false);
        // Both ids must exist in fragment_ads_list; otherwise findViewById returns null and the
        // binding holds null.
        binding = new AdsListBinding(root, root.findViewById(R.id.ads_list_recycler), root.findViewById(R.id.ads_container));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TonePagerAdapter(new ArrayList<>());
        // launch returns at once, so the view is returned before loading ends; the coroutine runs
        // in the fragment's lifecycle scope and is cancelled when the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadListWithAdsKt.LoadListWithAds(this, continuation));
        return root;
    }
}
