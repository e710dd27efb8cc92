/*
 * Applies an asynchronously loaded image as the background of one card view and recycles requests
 * that did not load. Before applying, it asks the owning binder for its activity, so nothing is
 * set once that activity is released or finishing.
 */
package unnamed;

import android.view.View;

    class BackgroundImageCallback extends ImageLoadCallback
    {
        final BankCardStackBinder owner;
        final View backgroundView;

        BackgroundImageCallback(BankCardStackBinder owner, View view)
        {
            this.owner = owner;
            this.backgroundView = view;
        }

        @Override
		public void onImageLoaded(ImageLoadRequest request)
        {
            if ((request != null) && (request.loaded))
            {
                if ((!request.loaded) || (request.drawable == null))
                {
                    request.recycle();
                    return;
                }
                if ((BankCardStackBinder.getActivity(this.owner) == null) || (BankCardStackBinder.getActivity(this.owner).isFinishing()))
                    return;
                backgroundView.setBackgroundDrawable(request.drawable);

            }
        	else if (request!=null)
			    request.recycle();
        }
    }
