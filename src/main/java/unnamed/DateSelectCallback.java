/*
 * Receives a picked date as full year, 1-based month and 1-based day.
 */
package unnamed;

public interface DateSelectCallback {
	void dateSelectListener(int year, int month, int day);
	void dateSelectNotValid();
}
