/*
 * Handler-posted step that puts a loaded drawable into its image view only if the view's tag still
 * equals the loader's tag, so a view re-tagged for another image keeps its content.
 */
package unnamed;

class RecommendImageSetter implements Runnable {

    @Override
    public void run() {
        String tag = (String) owner.image.imageView.getTag();
        if (tag.compareTo(owner.imageTag) == 0)
            owner.image.imageView.setImageDrawable(owner.image.drawable);
    }

    final RecommendImageLoader owner;

    RecommendImageSetter(RecommendImageLoader ri) {
        owner = ri;
    }
}
