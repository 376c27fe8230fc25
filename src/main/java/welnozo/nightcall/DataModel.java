package welnozo.nightcall;

/**
 * One chat line. rightSide true means a right-side bubble, and text is what it says.
 */
public class DataModel
{
    public boolean rightSide;
    public String  text;

    public DataModel(boolean rightSide, String text){
        this.rightSide = rightSide;
        this.text = text;
    }
}
