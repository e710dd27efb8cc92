/*
 * Adapter for a grid of recommended services laid out four cells to a row in an AbsListView.
 * getView fills each cell from the service list and keeps one image record per service id, so the
 * cell view and the loaded drawable for that service are reused on later calls. The first time a
 * service is shown, getView starts a load through the activity's imageLoader. getCount may add
 * blank padding cells to the last row, and getView hides the content of those cells and drops
 * dividers at the right and bottom edges. Every cell uses the params set by setItemSize, and
 * release recycles the loaded bitmaps and empties both lists.
 */
package com.dorrario;

import com.dorrario.activity.QvipPayWalletActivity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendService;

public class QvipPayWalletActivity$RecommendServiceAdapter
  extends BaseAdapter
{
  private AbsListView.LayoutParams layoutParams;
  final QvipPayWalletActivity activity;
  /**
   * Holds the caller's list itself, not a copy, so release also clears the list the activity
   * passed in.
   */
  private List services = new ArrayList();
  private List images = new ArrayList();
  
  public QvipPayWalletActivity$RecommendServiceAdapter(QvipPayWalletActivity activity, List services)
  {
    this.activity = activity;
    this.services = services;
  }
  
  // Pads a last row holding one or two items up to four cells
  @Override
  public int getCount()
  {
    int size = this.services.size();
    // Example: 6 services leave remainder 2, so 8 cells are returned; 7 leaves remainder 3 and 1
    // is a single item, so both counts are returned as they are.
    if ((size > 1) && (size % 4 > 0) && (size % 4 < 3)) {
      return size + (4 - size % 4);
    }
    return size;
  }
  
  public RecommendService getService(int position)
  {
    // Positions beyond the real list are padding cells, and null marks them as blank.
    if (position >= this.services.size()) {
      return null;
    }
    return (RecommendService)this.services.get(position);
  }
  
  @Override
  public Object getItem(int position)
  {
    return getService(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    RecommendService service = getService(position);
    QvipPayWalletActivity$RecommendServiceImage image = null;
    if (service != null) {
      image = findImage(service.serviceId);
    }
    // A view already stored for this service is used before the recycled convertView, so the cell
    // keeps the icon it has already loaded.
    if ((image != null) && (image.itemView != null)) {
      convertView = image.itemView;
    } else if (convertView == null) {
      convertView = View.inflate(this.activity, 2130903792, null);
    }
    if (service != null) {
      WalletManager.setViewContentDescription(convertView, service.serviceDescription);
    }
    convertView.setLayoutParams(this.layoutParams);
    ImageView markView = (ImageView)convertView.findViewById(2131299151);
    ImageView iconView = (ImageView)convertView.findViewById(2131299149);
    TextView nameView = (TextView)convertView.findViewById(2131299150);
    View rightDivider = convertView.findViewById(2131299152);
    View bottomDivider = convertView.findViewById(2131299153);
    View itemPanel = convertView.findViewById(2131299154);
    if ((position < this.services.size()) && (service != null))
    {
      nameView.setText(service.serviceName);
      int markRes = RecommendService.getServiceIconRes(service.marketEventType);
      long now = System.currentTimeMillis();
      markView.setVisibility(8);
      // The mark is shown only when a resource exists for the event type and the current time lies
      // within the begin and end times, both ends included.
      if ((markRes != 0) && (now >= service.marketBeginTime) && (now <= service.marketEndTime))
      {
        markView.setVisibility(0);
        markView.setImageResource(markRes);
      }
      // The first showing creates the record, marks it requested, stores it and starts the load;
      // later showings rebind the record to the current icon and cell.
      if (image == null)
      {
        image = new QvipPayWalletActivity$RecommendServiceImage();
        image.serviceId = service.serviceId;
        image.serviceImage = service.serviceImage;
        image.requested = Boolean.valueOf(true);
        image.imageView = iconView;
        image.imageView.setTag(image.serviceImage);
        image.itemView = convertView;
        this.images.add(image);
        this.activity.imageLoader.load(image);
      }
      else
      {
        image.imageView = iconView;
        image.imageView.setTag(image.serviceImage);
        image.itemView = convertView;
        if (image.drawable != null)
        {
          iconView.setImageDrawable(image.drawable);
        }
        else if (image.requested.booleanValue() != true)
        {
          image.requested = Boolean.valueOf(true);
          this.activity.imageLoader.load(image);
        }
      }
    }
    int count = getCount();
    if (count == 1)
    {
      rightDivider.setVisibility(8);
      bottomDivider.setVisibility(8);
    }
    else if (count > 1)
    {
      rightDivider.setVisibility(0);
      bottomDivider.setVisibility(0);
      // Every fourth cell ends a row, so it gets no right divider.
      if ((position + 1) % 4 == 0) {
        rightDivider.setVisibility(8);
      }
      // Example: 7 cells give 1 full row plus a partial one, so rows is 2 and positions 4 to 6
      // lose the bottom divider.
      int fullRows = count / 4;
      int rows = fullRows;
      if (count % 4 > 0) {
        rows = fullRows + 1;
      }
      if (position >= (rows - 1) * 4) {
        bottomDivider.setVisibility(8);
      }
    }
    // Padding cells keep their dividers, so the grid lines stay complete, but their content is
    // hidden.
    if (position >= this.services.size())
    {
      itemPanel.setVisibility(8);
      nameView.setVisibility(8);
      markView.setVisibility(8);
      iconView.setVisibility(8);
    }
    else
    {
      itemPanel.setVisibility(0);
      nameView.setVisibility(0);
      iconView.setVisibility(0);
    }
    return convertView;
  }
  
  private QvipPayWalletActivity$RecommendServiceImage findImage(String serviceId)
  {
    // Null or empty ids are never matched.
    if ((this.images != null) && (serviceId != null) && (serviceId.length() > 0)) {
      for (int i = 0; i < this.images.size(); i++) {
        if (serviceId.equals(((QvipPayWalletActivity$RecommendServiceImage)this.images.get(i)).serviceId)) {
          return (QvipPayWalletActivity$RecommendServiceImage)this.images.get(i);
        }
      }
    }
    return null;
  }
  
  public void release()
  {
    if (this.images != null)
    {
      for (int i = 0; i < this.images.size(); i++)
      {
        QvipPayWalletActivity$RecommendServiceImage image = (QvipPayWalletActivity$RecommendServiceImage)this.images.get(i);
        if ((image != null) && (image.drawable != null)) {
          try
          {
            // The icon is detached before its bitmap is recycled, and any exception is printed
            // while the record's fields are still cleared.
            if (image.imageView != null) {
              image.imageView.setImageDrawable(null);
            }
            if ((image.drawable instanceof BitmapDrawable))
            {
              Bitmap bitmap = ((BitmapDrawable)image.drawable).getBitmap();
              if ((bitmap != null) && (!bitmap.isRecycled())) {
                bitmap.recycle();
              }
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        if (image != null)
        {
          image.itemView = null;
          image.drawable = null;
          image.serviceImage = null;
        }
      }
      this.images.clear();
      if (this.services != null) {
        this.services.clear();
      }
    }
  }
  
  public void setItemSize(int width, int height)
  {
    // Once created, the same params object is updated in place.
    if (this.layoutParams == null)
    {
      this.layoutParams = new AbsListView.LayoutParams(width, height);
    }
    else
    {
      this.layoutParams.width = width;
      this.layoutParams.height = height;
    }
  }
}
