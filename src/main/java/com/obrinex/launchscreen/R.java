package com.obrinex.launchscreen;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int backgroundColor = 2130968639;
        public static final int circleProgressBarStyle = 2130968741;
        public static final int progressColor = 2130969294;
        public static final int progressStartDegree = 2130969296;
        public static final int progressStrokeWidth = 2130969297;
        public static final int progressTimerStyle = 2130969298;
        public static final int textColor = 2130969446;
        public static final int widthOfTimerLine = 2130969529;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int close_btn = 2131230828;
        public static final int progress_bar = 2131231077;
        public static final int round = 2131231079;
        public static final int rounded_button = 2131231080;

        private drawable() {
        }
    }

    public static final class font {
        public static final int sf_pro_display_regular = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static final int activity_player = 2131361874;
        public static final int background_layout = 2131361897;
        public static final int circularProgressbar = 2131361951;
        public static final int close = 2131361956;
        public static final int cr = 2131361968;
        public static final int mywebview = 2131362185;
        public static final int progressbar = 2131362232;
        public static final int textView = 2131362356;

        private id() {
        }
    }

    public static final class layout {
        public static final int default_launchscreen = 2131558436;
        public static final int progress_timer = 2131558524;
        public static final int second_ssd_activity = 2131558525;
        public static final int webview_launchscreen = 2131558547;

        private layout() {
        }
    }

    public static final class raw {
        public static final int splash = 2131886080;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951672;
        public static final int progress_timer_description = 2131951823;

        private string() {
        }
    }

    public static final class style {
        public static final int Widget_CircularProgressBar = 2132017758;
        public static final int Widget_ProgressTimer = 2132017886;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircularProgressBar_progressColor = 0;
        public static final int CircularProgressBar_progressStartDegree = 1;
        public static final int CircularProgressBar_progressStrokeWidth = 2;
        public static final int ProgressTimer_android_max = 1;
        public static final int ProgressTimer_android_progress = 2;
        public static final int ProgressTimer_android_text = 3;
        public static final int ProgressTimer_android_textSize = 0;
        public static final int ProgressTimer_backgroundColor = 4;
        public static final int ProgressTimer_progressColor = 5;
        public static final int ProgressTimer_textColor = 6;
        public static final int ProgressTimer_widthOfTimerLine = 7;
        public static final int[] CircularProgressBar = {R.attr.progressColor, R.attr.progressStartDegree, R.attr.progressStrokeWidth};
        public static final int[] ProgressTimer = {android.R.attr.textSize, android.R.attr.max, android.R.attr.progress, android.R.attr.text, R.attr.backgroundColor, R.attr.progressColor, R.attr.textColor, R.attr.widthOfTimerLine};

        private styleable() {
        }
    }
}
