package welnozo.nightcall.ChatAdvertise;

/**
 * One entry of CheckAppDetails' app lists. No member of it is used yet.
 */
public class NightCallAppModel {
}
