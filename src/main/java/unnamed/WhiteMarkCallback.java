/*
 * Handles the result of the topic image load started by BankCardBinder.loadCardImages. A loaded
 * drawable goes into an ImageView inside the card view, which is made visible. Failed or empty
 * results are recycled and the view is left unchanged. Nothing is shown after release or while the
 * activity is finishing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

class WhiteMarkCallback extends ItemCallback {

    final View itemView;

    final BankCardBinder owner;

    WhiteMarkCallback(BankCardBinder bankCardBinder, View view) {
        this.owner = bankCardBinder;
        this.itemView = view;
    }

    @Override
    public void onItem(MainPageItem item) {
        if (item == null || !item.loaded) {
            if (item != null) {
                item.recycle();
            }
            return;
        }
        // loaded is already true here, so this branch catches only a null drawable.
        if (!item.loaded || item.drawable == null) {
            item.recycle();
            return;
        }
        if (BankCardBinder.getActivity(this.owner) == null || BankCardBinder.getActivity(this.owner).isFinishing()) {
            return;
        }
        // The card view must contain this ImageView, since it is used without a null check.
        ImageView imageView = (ImageView) this.itemView.findViewById(2131440465);
        imageView.setImageDrawable(item.drawable);
        imageView.setVisibility(View.VISIBLE);
    }
}
