/*
 * Shows the details screen's options as tiles and turns a tap into a type index for
 * DetailsActivity. The index passed is the row's position. PermissionResultCallback rebuilds the
 * same number from selectedType (0 ringtone, 1 alarm, 2 notification, 3 contact ringtone), so the
 * options list must keep that order.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.SetRingtoneOptionModel;

import java.util.List;

/** The option grid of the details screen; a tap runs requestPermissionsForType(position). */
public final class RingtoneOptionAdapter extends RecyclerView.Adapter<RingtoneOptionAdapter.Holder> {
    /**
     * Held as given and never changed here, so the tile count stays fixed unless the caller edits
     * the list.
     */
    private final List<SetRingtoneOptionModel> options;
    private final DetailsActivity activity;

    public RingtoneOptionAdapter(List<SetRingtoneOptionModel> options, DetailsActivity activity) {
        this.options = options;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SetRingtoneOptionModel option = options.get(position);
        holder.title.setText(option.title);
        holder.icon.setImageResource(option.iconRes);
        // colorRes is a colour resource id, turned into a colour through the activity on each
        // bind.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(activity, option.colorRes));
        // The position is read from the holder at tap time, so a moved tile still reports its
        // current index.
        holder.itemView.setOnClickListener(v -> activity.requestPermissionsForType(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AppCompatImageView icon;
        final AppCompatTextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.option_icon);
            title = view.findViewById(R.id.option_title);
        }
    }
}
