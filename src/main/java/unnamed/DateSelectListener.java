/*
 * Receives a picked date as calendar year, month counted from 1 and day counted from 1.
 */
package unnamed;

public interface DateSelectListener {
    void dateSelectListener(int year, int month, int day);
}
