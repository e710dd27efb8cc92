/*
 * Handles the result of the async load of an entry icon started by BankCardBinder.bindCardView. If
 * the load failed or gave no drawable, the item is recycled and the view gets the default icon. A
 * good result is shown only while the binder's activity is set and not finishing.
 */
package unnamed;

import android.widget.ImageView;

class BankIconCallback extends ItemCallback {
    final ImageView iconView;

    final BankCardBinder owner;

    BankIconCallback(BankCardBinder bankCardBinder, ImageView imageView) {
        this.owner = bankCardBinder;
        this.iconView = imageView;
    }

    @Override
    public void onItem(MainPageItem item) {
        if (item == null || !item.loaded) {
            if (item != null) {
                item.recycle();
            }
            this.iconView.setImageResource(2130845963);
            return;
        }
        // After the check above, loaded is already true here, so only a null drawable reaches this
        // branch.
        if (!item.loaded || item.drawable == null) {
            this.iconView.setImageResource(2130845963);
            item.recycle();
        } else if (BankCardBinder.getActivity(this.owner) != null && !BankCardBinder.getActivity(this.owner).isFinishing()) {
            this.iconView.setImageDrawable(item.drawable);
        }
    }
}
