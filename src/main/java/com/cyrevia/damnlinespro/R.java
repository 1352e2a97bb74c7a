package com.cyrevia.damnlinespro;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int adLayout=0x7f070000;
        public static final int gameview=0x7f070001;
        public static final int game_ad=0x7f070002;
    }
    public static final class layout {
        public static final int game=0x7f030000;
        public static final int game2=0x7f030001;
        public static final int gameview=0x7f030002;
        public static final int main2=0x7f030003;
    }
    public static final class string {
        public static final int Achievements=0x7f05006e;
        public static final int ArcadeTutorial1=0x7f05005e;
        public static final int ArcadeTutorial2=0x7f05005f;
        public static final int ArcadeTutorial3=0x7f050060;
        public static final int ArcadeTutorial4=0x7f050061;
        public static final int ArcadeTutorial5=0x7f050062;
        public static final int ArcadeTutorial6=0x7f050063;
        public static final int ArcadeTutorial7=0x7f050064;
        public static final int Leaderboards=0x7f05006f;
        public static final int MineTutorial2=0x7f050067;
        public static final int OnlineServices=0x7f05006b;
        public static final int Promo=0x7f05006a;
        public static final int ShareMessage1=0x7f050058;
        public static final int ShareMessage2=0x7f050059;
        public static final int ShareMessage3=0x7f05005d;
        public static final int ShareMode1=0x7f05005a;
        public static final int ShareMode2=0x7f05005b;
        public static final int ShareMode3=0x7f05005c;
        public static final int SignIn=0x7f05006c;
        public static final int SignInDetails=0x7f05006d;
        public static final int SignOut=0x7f050070;
        public static final int TimeTutorial1=0x7f050065;
        public static final int TimeTutorial2=0x7f050066;
        public static final int TutorialOk=0x7f050068;
        public static final int Tutorials=0x7f050069;
        public static final int accuracy=0x7f050041;
        public static final int ach_1337=0x7f050020;
        public static final int ach_1s1l=0x7f05002a;
        public static final int ach_accuracy_god=0x7f05001e;
        public static final int ach_addicted_to_time=0x7f050025;
        public static final int ach_arcade_addict=0x7f050008;
        public static final int ach_arcade_apprentice=0x7f05000e;
        public static final int ach_arcade_boss=0x7f050006;
        public static final int ach_arcade_guru=0x7f05000f;
        public static final int ach_arcade_monster=0x7f050007;
        public static final int ach_arcade_novice=0x7f050005;
        public static final int ach_arcade_zen_master=0x7f050010;
        public static final int ach_bomb_maniac=0x7f05000a;
        public static final int ach_combo_boss=0x7f05001a;
        public static final int ach_combo_monster=0x7f05001b;
        public static final int ach_combo_novice=0x7f050019;
        public static final int ach_demolitionman=0x7f05000c;
        public static final int ach_doctor=0x7f050011;
        public static final int ach_groundzero=0x7f05002b;
        public static final int ach_ilikeitbig=0x7f05001d;
        public static final int ach_ilikewinter=0x7f05000d;
        public static final int ach_in_pieces=0x7f050031;
        public static final int ach_life_bringer=0x7f050012;
        public static final int ach_locksmith=0x7f050017;
        public static final int ach_lucky_minesweeper=0x7f05002d;
        public static final int ach_mine_school=0x7f05002e;
        public static final int ach_minesweeper=0x7f05000b;
        public static final int ach_moderate_time_addiction=0x7f050026;
        public static final int ach_mr_freeze=0x7f050009;
        public static final int ach_multiply_me=0x7f05001c;
        public static final int ach_path_of_light=0x7f050015;
        public static final int ach_patient=0x7f05002f;
        public static final int ach_severe_time_addiction=0x7f050027;
        public static final int ach_show_me_the_light=0x7f050014;
        public static final int ach_simply_locked=0x7f050018;
        public static final int ach_skylimit=0x7f05002c;
        public static final int ach_sloppy_aim=0x7f05001f;
        public static final int ach_somewhat_blind=0x7f050013;
        public static final int ach_time_hardened=0x7f050022;
        public static final int ach_time_master=0x7f050024;
        public static final int ach_time_rookie=0x7f050021;
        public static final int ach_time_veteran=0x7f050023;
        public static final int ach_time_zero=0x7f050029;
        public static final int ach_too_slow=0x7f050030;
        public static final int ach_totally_blind=0x7f050016;
        public static final int ach_what_a_waste=0x7f050028;
        public static final int app_id=0x7f050004;
        public static final int app_name=0x7f050035;
        public static final int arcade=0x7f050051;
        public static final int arcadeHS=0x7f050054;
        public static final int combo=0x7f050040;
        public static final int gamehelper_app_misconfigured=0x7f050001;
        public static final int gamehelper_license_failed=0x7f050002;
        public static final int gamehelper_sign_in_failed=0x7f050000;
        public static final int gamehelper_unknown_error=0x7f050003;
        public static final int highscores=0x7f05004f;
        public static final int leaderboard_arcade=0x7f050032;
        public static final int leaderboard_mine=0x7f050034;
        public static final int leaderboard_time=0x7f050033;
        public static final int lines=0x7f050037;
        public static final int linesLeft=0x7f050039;
        public static final int linesRemoved=0x7f05003a;
        public static final int lines_removed=0x7f05003f;
        public static final int loading=0x7f050057;
        public static final int logoName=0x7f050046;
        public static final int main_menu=0x7f05003e;
        public static final int minesweeper=0x7f050053;
        public static final int minesweeperHS=0x7f050056;
        public static final int multiplier=0x7f05003b;
        public static final int musicOff=0x7f050045;
        public static final int musicOn=0x7f050044;
        public static final int new_game=0x7f05003d;
        public static final int percentGame=0x7f050049;
        public static final int percentGameover=0x7f050048;
        public static final int percentHS=0x7f05004a;
        public static final int percentPaused=0x7f050047;
        public static final int percentSettings=0x7f05004b;
        public static final int rateGame=0x7f05004d;
        public static final int resume=0x7f05003c;
        public static final int returnMenu=0x7f05004c;
        public static final int score=0x7f050036;
        public static final int settings=0x7f050050;
        public static final int shareGame=0x7f05004e;
        public static final int soundOff=0x7f050043;
        public static final int soundOn=0x7f050042;
        public static final int time=0x7f050038;
        public static final int timeAttack=0x7f050052;
        public static final int timeAttackHS=0x7f050055;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060003;
        public static final int ConfirmText=0x7f060001;
        public static final int DemoText=0x7f060000;
        public static final int HighScoreText=0x7f060002;
    }
}
