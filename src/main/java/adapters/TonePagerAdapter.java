/*
 * Shows each tone as a single TextView holding its name, for both a ViewPager2 and the vertical
 * list of AdsListFragment. items is public, so owners swap it directly and must notify afterwards.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;

import java.util.List;

/** One page a tone, showing its name; items may be replaced, followed by a notify. */
public final class TonePagerAdapter extends RecyclerView.Adapter<TonePagerAdapter.Holder> {
    public List<ToneModel> items;

    public TonePagerAdapter(List<ToneModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a TextView; any other root fails this cast.
        TextView page = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tone_page, parent, false);
        // ViewPager2 takes only pages that fill it; the ads list keeps its 160dp rows.
        if (parent.getParent() instanceof ViewPager2) page.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        return new Holder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position indexes items directly, so items must not shrink without a notify.
        holder.name.setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
