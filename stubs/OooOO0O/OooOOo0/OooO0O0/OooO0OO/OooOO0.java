// STAND-IN for XPopup's popup settings (not served by any reachable registry), under the
// obfuscated name the app imports. The meaning of each flag is taken from how BasePopupView uses
// it here; the app's popups set all four to false (a modal popup that only its own buttons close).
package OooOO0O.OooOOo0.OooO0O0.OooO0OO;

public class OooOO0 {
    /** Dismiss when the back key is pressed. */
    public Boolean OooO00o = true;
    /** Dismiss when the dimmed area outside the content is touched. */
    public Boolean OooO0O0 = true;
    /** Dim the activity behind the popup. */
    public Boolean OooO0OO = true;
    /** Take the focus while shown, so key events reach the popup before the activity. */
    public Boolean OooOOOO = true;
}
