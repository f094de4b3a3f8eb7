/*
 * Shows a list of Galeri videos in a RecyclerView. Each row has a rounded Glide thumbnail, a
 * duration label and a size label. A list of Boolean flags, indexed like the video list, records
 * which row is highlighted, and a counter limits the selection to one row. What a tap does depends
 * on the video path: rows under "Movies/Videopresspro" open VideoActivity on click and offer
 * deletion on long click, while any other row toggles selection and reports it to GalleryActivity
 * and CompressedVideosActivity through their static methods. A deletion removes the file first,
 * then the entry from both lists, then notifies the adapter.
 */
package video.compress.optimizasyon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import video.compress.optimizasyon.activity.CompressedVideosActivity;
import video.compress.optimizasyon.activity.GalleryActivity;
import video.compress.optimizasyon.activity.VideoActivity;
import video.compress.optimizasyon.modal.Galeri;
import video.compress.optimizasyonpro.R;

public class Adaptor extends RecyclerView.Adapter<Adaptor.MyViewHolder>
{
    private LayoutInflater inflater;
    private ArrayList<Galeri> galeriList;
    private Context context;
    /**
     * One flag per entry of galeriList, at the same index; binding and selection both read it by
     * adapter position, so it must keep the same length and order as galeriList.
     */
    private ArrayList<Boolean> seciliListesi;
    /**
     * Count of selected rows; a new selection is allowed only while this is below 1, so at most
     * one row is selected at a time.
     */
    private int seciliSayisi;

    /**
     * Keeps a reference to the given list and starts every item unselected; flags are created only
     * here, so items added to galeriList later have no matching flag.
     */
    public Adaptor(Context context, ArrayList<Galeri> galeriList)
    {
        this.inflater = LayoutInflater.from(context);
        this.galeriList = galeriList;
        this.context = context;
        seciliListesi = new ArrayList<>();
        for (int i = 0; i < this.galeriList.size(); i++)
        {
            seciliListesi.add(false);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToParent is false because the RecyclerView attaches item views itself; passing
        // parent still lets the row's layout params resolve.
        View view = inflater.inflate(R.layout.item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds one row and installs click handlers that capture this position and this item, so the
     * handlers depend on the row being rebound whenever positions shift.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {

        Galeri galeriItem = galeriList.get(position);
        RequestOptions requestOptions = new RequestOptions();
        // Glide's RoundedCorners takes a radius in pixels, so the corners are 4 px whatever the
        // screen density.
        requestOptions = requestOptions.transform(new RoundedCorners(4));
        Glide.with(context).load(galeriItem.getVideo()).apply(requestOptions).into(holder.galeriImage);
        // getSure is read as milliseconds, e.g. 3,725,000 gives "01:02:05".
        holder.boyutsure.setText(convertMillieToHMmSs(galeriItem.getSure()));
        holder.tv_size.setText(size(galeriItem.getBoyut()));
        // A recycled view takes the highlight of the item it now shows.
        holder.kenar.setBackgroundResource(seciliListesi.get(position) ? R.drawable.bg : R.color.arkaplan);
        holder.galeriImage.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Only videos whose path contains this folder can be deleted; for any other video,
                // returning false leaves the long press unconsumed.
                if (galeriItem.getVideo().getPath().contains("Movies/Videopresspro"))
                {
                    showDeleteDialog(galeriItem.getVideo().getPath(), position);
                    return true;

                }
                return false;
            }
        });

        holder.galeriImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The same folder check decides the click: videos in that folder open the player
                // screen, and any other video toggles selection instead.
                if (galeriItem.getVideo().getPath().contains("Movies/Videopresspro"))
                {
                    Intent intent = new Intent(context, VideoActivity.class);
                    // Sends the Uri's string form without its first eight characters, under the
                    // key "videoYolu".
                    intent.putExtra("videoYolu", String.valueOf(galeriItem.getVideo()).substring(8));
                    context.startActivity(intent);
                }
                else
                {
                    handleSelection(holder,galeriItem,position);
                }
            }
        });

    }

    /**
     * Deselecting resets the background, flag and counter and calls AcKapa(false) on both
     * activities. Selecting happens only when nothing is selected; otherwise a toast refuses it
     * and no state changes.
     */
    private void handleSelection(MyViewHolder holder, Galeri galeriItem, int position)
    {
        if (seciliListesi.get(position))
        {
            holder.kenar.setBackgroundResource(R.color.arkaplan);
            seciliListesi.set(position, false);
            seciliSayisi--;
            GalleryActivity.AcKapa(false);
            CompressedVideosActivity.AcKapa(false);
        }
        else
        {
            if (seciliSayisi<1)
            {
                holder.kenar.setBackgroundResource(R.drawable.bg);
                // Clears every flag before setting this one, so after this step only the tapped
                // index is true.
                clearSelection();
                seciliListesi.set(position, true);
                seciliSayisi++;
                // Both activities get the Uri string, width, height and size; GalleryActivity also
                // gets the position.
                CompressedVideosActivity.kaydet(String.valueOf(galeriItem.getVideo()), galeriItem.getWidth(), galeriItem.getHeight(), galeriItem.getBoyut());
                GalleryActivity.kaydet(String.valueOf(galeriItem.getVideo()),galeriItem.getWidth(),galeriItem.getHeight(),galeriItem.getBoyut(), position);
                GalleryActivity.AcKapa(true);
                CompressedVideosActivity.AcKapa(true);
            }
            else
            {
                Toast.makeText(context, R.string.maximum_1_video_secilebilir, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resets the flags only; it neither changes seciliSayisi nor rebinds any row, so a highlight
     * already drawn stays until that row is bound again.
     */
    private void clearSelection()
    {
        for (int i = 0; i < galeriList.size(); i++)
        {
            seciliListesi.set(i, false);
        }
    }

    /**
     * On the delete button, the list entry is removed only if the file existed and File.delete
     * returned true; otherwise nothing changes and no message is shown.
     */
    private void showDeleteDialog(String videoPath, int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.silkmek);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                File file = new File(videoPath);
                if (file.exists())
                {
                    boolean deleted = file.delete();
                    if (deleted)
                    {
                        // Both lists drop the same index, so each flag stays beside its item.
                        galeriList.remove(position);
                        seciliListesi.remove(position);
                        notifyItemRemoved(position);
                        // rebind the following items so their captured positions stay valid
                        notifyItemRangeChanged(position, galeriList.size() - position);
                    }
                }
            }
        });
        builder.setNegativeButton(R.string.lemi_ptal_et, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setTitle(R.string.silkmek);
        builder.show();
    }

    @Override
    public int getItemCount()
    {
        return galeriList.size();
    }


    /**
     * Looks up the four views of R.layout.item once per holder, so binding does no view searches;
     * the image is made long-clickable for the delete dialog.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView galeriImage;
        TextView boyutsure,tv_size;
        RelativeLayout kenar;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            kenar = itemView.findViewById(R.id.kenar);
            galeriImage = itemView.findViewById(R.id.resim);
            boyutsure = itemView.findViewById(R.id.boyut);
            tv_size = itemView.findViewById(R.id.tv_size);
            galeriImage.setLongClickable(true);
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and adds the hour field only when it is
     * nonzero, e.g. 65,000 ms is 65 s, minute 1, second 5, shown as "01:05".
     */
    public String convertMillieToHMmSs(long millie)
    {
        long seconds = (millie / 1000);
        long second = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = (seconds / (60 * 60)) % 24;
        String time = "";
        if (hour > 0) {
            time = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            time = String.format("%02d:%02d", minute, second);
        }
        return time;
    }
    public String size(long size)
    {
        double sizem = (double) size / 1024;
        final DecimalFormat df = new DecimalFormat("0.00");
        if (sizem > 1)
        {
            return df.format(sizem).concat(" MB");
        }

        else
        {
            return df.format(size).concat(" KB");
        }


    }
}
