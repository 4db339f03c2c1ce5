/*
 * Offers a fixed set of emoji for picking. The constructor turns a built-in list of short names
 * into Unicode strings through EmojiHelper, each row shows one string in an EmojiTextView, and a
 * tap passes that string to the listener. The list is filled once at construction and cannot be
 * changed afterwards.
 */
package com.cylarix.cylarix.view1.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public interface EmojiPickerListener {
        void emojiPicked(String item);
    }

    EmojiPickerListener listener;
    /**
     * Holds the converted Unicode strings, not the short names, in the same order as the source
     * array.
     */
    private ArrayList<String> items;

    public EmojiAdapter(EmojiPickerListener listener)
    {
        this.listener = listener;
        // init must run here, because getItemCount reads items and would throw while it is still
        // null.
        init();
    }

    @Override public int getItemCount() { return items.size(); }

    @Override public int getItemViewType(int position) { return 1; }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view1_row_emoji, viewGroup, false);
        return new EmojiAdapterViewHolder(itemView);
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position)
    {
        String item = items.get(position);
        EmojiAdapterViewHolder vh = (EmojiAdapterViewHolder)viewHolder;
        // Stores the string on the holder so the click handler, which is set only once per holder,
        // reports the emoji the holder currently shows.
        vh.item = item;
        vh.txtEmoji.setText(item);
    }

    public class EmojiAdapterViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txtEmoji) EmojiTextView txtEmoji;
        public String item;

        public EmojiAdapterViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                pickEmoji();
            });
        }

        private void pickEmoji()
        {
            // A null listener turns taps into no-ops; otherwise the listener receives the
            // converted string, not the short name.
            if(EmojiAdapter.this.listener != null) EmojiAdapter.this.listener.emojiPicked(item);
        }
    }

    private void init() {
        // The array order is the display order: 100 short names, five per source line.
        final String[] shortNameEmoji = {
                ":sob:", ":laughing:", ":grimacing:", ":heart_eyes:", ":stuck_out_tongue_winking_eye:",
                ":hushed:", ":sweat_smile:", ":scream:", ":flushed:", ":weary:",
                ":rage:", ":sunglasses:", ":sleeping:", ":disappointed:", ":joy:",
                ":yum:", ":thumbsup:", ":raised_hands:", ":thumbsdown:", ":v:",
                ":clap:", ":muscle:", ":wave:", ":alien:", ":cat:",
                ":feet:", ":snowman:", ":ghost:", ":hamster:", ":octopus:",
                ":dragon:", ":poodle:", ":dog:", ":pig:", ":hatching_chick:",
                ":turtle:", ":honeybee:", ":wolf:", ":tiger:", ":snake:",
                ":peach:", ":apple:", ":banana:", ":watermelon:", ":tangerine:",
                ":egg:", ":sushi:", ":coffee:", ":bicyclist:", ":swimmer:",
                ":running:", ":dancer:", ":baseball:", ":tennis:", ":football:",
                ":golf:", ":basketball:", ":boat:", ":four_leaf_clover:", ":milky_way:",
                ":star2:", ":partly_sunny:", ":sunflower:", ":maple_leaf:", ":sunrise:",
                ":palm_tree:", ":cactus:", ":sunny:", ":ocean:", ":rose:",
                ":rainbow:", ":seedling:", ":crescent_moon:", ":earth_africa:", ":heart:",
                ":sparkling_heart:", ":gift_heart:", ":mortar_board:", ":boom:", ":musical_note:",
                ":books:", ":fire:", ":house:", ":gift:", ":tada:",
                ":computer:", ":bulb:", ":alarm_clock:", ":moneybag:", ":art:",
                ":crown:", ":umbrella:", ":rocket:", ":recycle:", ":100:",
                ":car:", ":white_check_mark:", ":guitar:", ":pencil:", ":trophy:"
        };
        items = new ArrayList<String>();
        // Each short name adds exactly one entry, so the adapter's item count equals the array
        // length.
        for(String shortName : shortNameEmoji) items.add(EmojiHelper.unicodeFromShortName(shortName));
    }
}
