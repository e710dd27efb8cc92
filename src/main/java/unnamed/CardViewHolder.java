/*
 * Caches the child views of one inflated card item, looked up once by id when the adapter first
 * inflates the view and stored in its tag. bindCard looks several of the same ids up again on
 * every bind.
 */
package unnamed;

import com.dorrario.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CardViewHolder {
	public ImageView iconView;
	public TextView nameView;
	public ImageView badgeView;
	public TextView statusView;
	public TextView numberView;
	public ImageView insuranceIcon;
	public TextView insuranceText;

	public CardViewHolder(View view) {
		this.iconView = (ImageView) view.findViewById(R.id.dorrario_card_icon);
		this.nameView = (TextView) view.findViewById(R.id.dorrario_card_name);
		this.badgeView = (ImageView) view.findViewById(R.id.dorrario_badge);
		this.statusView = (TextView) view.findViewById(R.id.dorrario_card_status);
		this.numberView = (TextView) view.findViewById(R.id.dorrario_card_number);
		this.insuranceIcon = (ImageView) view.findViewById(R.id.dorrario_insurance_icon);
		this.insuranceText = (TextView) view.findViewById(R.id.dorrario_insurance_text);
	}
}
