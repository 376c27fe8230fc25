package welnozo.nightcall;

/**
 * One chat line. boolValue true means a right-side bubble, and boolString is its text.
 */
public class DataModel
{
    public boolean boolValue;
    public String  boolString;

    public DataModel(boolean boolValue, String boolString){
        this.boolValue = boolValue;
        this.boolString = boolString;
    }
}
