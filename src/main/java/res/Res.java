/*
 * Holds raw sound names as string constants in the nested Raw class; Res itself has no other
 * members. Each constant's value is spelled exactly like its field, so a field name and the string
 * it yields can be used interchangeably. Adding a sound means adding one field whose name and
 * value both match the resource's base name.
 */
package res;

/** Names of the app's raw sounds (src/main/res/raw), one public field each, read by reflection. */
public class Res
{
    /** One field per raw sound; its value is the resource name. */
    public static class Raw
    {
        /**
         * Field name and value must stay identical. A mismatch would give a caller a name that
         * differs from the field it picked.
         */
        public static final String bgm_sw = "bgm_sw";
        public static final String bomb_bubble_short = "bomb_bubble_short";
        public static final String bomb_explosion = "bomb_explosion";
        public static final String bomb_kwang = "bomb_kwang";
        public static final String bomb_lip = "bomb_lip";
        public static final String bomb_low = "bomb_low";
        public static final String bomb_punck = "bomb_punck";
        public static final String bomb_water = "bomb_water";
        /**
         * The do sounds are ordered as strings, not as numbers, so do10 to do12 sit between do1
         * and do2.
         */
        public static final String do1 = "do1";
        public static final String do10 = "do10";
        public static final String do11 = "do11";
        public static final String do12 = "do12";
        public static final String do2 = "do2";
        public static final String do3 = "do3";
        public static final String do4 = "do4";
        public static final String do5 = "do5";
        public static final String do6 = "do6";
        public static final String do7 = "do7";
        public static final String do8 = "do8";
        public static final String do9 = "do9";
        public static final String end_applause = "end_applause";
        public static final String end_victory = "end_victory";
        public static final String gone_eing = "gone_eing";
        public static final String gone_laser = "gone_laser";
        public static final String gone_oing = "gone_oing";
        public static final String gone_wheeing = "gone_wheeing";
        public static final String gone_whip = "gone_whip";
        public static final String ox_o_dingdong_short = "ox_o_dingdong_short";
        public static final String ox_x_buzzer = "ox_x_buzzer";
        public static final String ox_x_ddang4 = "ox_x_ddang4";
        public static final String ox_x_dding_short = "ox_x_dding_short";
        public static final String ox_x_didi = "ox_x_didi";
        public static final String ox_x_didididi = "ox_x_didididi";
        public static final String text_typing = "text_typing";
        public static final String water_balloon = "water_balloon";
        public static final String water_drop = "water_drop";
        public static final String water_drop_short = "water_drop_short";
        public static final String wind_hoo = "wind_hoo";
        public static final String wind_long = "wind_long";
    }
}
