// Stand-in for Kawa's gnu.lists.PairWithPosition: a cons cell made where the compiled source gives a
// position; the screens use such lists only as the type lists of their calls, so the position is not kept.
package gnu.lists;

public class PairWithPosition extends Pair {
    private PairWithPosition(Object car, Object cdr) {
        super(car, cdr);
    }

    public static PairWithPosition make(Object car, Object cdr, String fileName, int position) {
        return new PairWithPosition(car, cdr);
    }
}
