/*
 * Receives the space-joined names of the picked regions, on each pick and on confirm.
 */
package unnamed;

public interface RegionConfirmListener {
	public void onConfirmBtClicked(String selectedRegion);
}
