package selvira.convert.pdf.to.ppt.free.converter;

/** The collections module: it holds no process globals of its own. */
public class b4xcollections {
    /**
     * Has nothing to set up and returns the empty string, as every _process_globals here does.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}
