/*
 * Carries an skey request's outcome: a success flag and a string.
 */
package unnamed;

interface SkeyCallback {
    void onResult(boolean z, String str);
}
