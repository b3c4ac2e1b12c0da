/*
 * Binds a list of tones to rows and passes the three taps on a row to a ToneClickListener, which
 * decides what playing, favouring and opening do. Callers hand in a new list with setItems and
 * move the stop icon with setPlayingPosition; both calls rebind every visible row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;

import java.util.ArrayList;
import java.util.List;

import listeners.ToneClickListener;
import utils.PermissionHelper;

/** Rows of tones: name, a play/stop control and a heart; playingPosition shows the stop icon. */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    private final ToneClickListener listener;
    /**
     * Starts empty, so getItemCount is zero before the first setItems call.
     */
    private List<ToneModel> items = new ArrayList<>();
    /**
     * -1 matches no row, so every row shows the play icon; PlaybackCompletionListener sets it back
     * to -1 when a tone ends.
     */
    private int playingPosition = -1;

    public ItemAdapter(ToneClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ToneModel> items) {
        // Keeps the given list itself, not a copy.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPlayingPosition(int position) {
        playingPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ToneModel tone = items.get(position);
        holder.name.setText(tone.name);
        holder.play.setImageResource(position == playingPosition ? R.drawable.ic_stop : R.drawable.ic_play);
        // The favourite state is read again on each bind rather than stored in the row, so a
        // changed heart appears after the next rebind.
        boolean favorite = PermissionHelper.isFavorite(holder.itemView.getContext(), tone.id);
        holder.favorite.setImageResource(favorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        // The position is read when the row is tapped, not when it was bound, so it stays right if
        // rows shift before a rebind; the tone is the one captured at bind time.
        holder.play.setOnClickListener(v -> listener.togglePlayback(holder.getBindingAdapterPosition(), tone));
        holder.favorite.setOnClickListener(v -> listener.onFavoriteClick(holder.favorite, tone));
        holder.itemView.setOnClickListener(v -> listener.openDetails(holder.getBindingAdapterPosition(), tone));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AppCompatTextView name;
        final AppCompatImageView play;
        final AppCompatImageView favorite;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.item_name);
            play = view.findViewById(R.id.item_play);
            favorite = view.findViewById(R.id.item_favorite);
        }
    }
}
