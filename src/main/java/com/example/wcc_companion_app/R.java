package com.example.wcc_companion_app;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 2131099682;

    public static int purple_200 = 2131099736;

    public static int purple_500 = 2131099737;

    public static int purple_700 = 2131099738;

    public static int teal_200 = 2131099751;

    public static int teal_700 = 2131099752;

    public static int white = 2131099757;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131230836;

    public static int ic_launcher_foreground = 2131230837;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131623964;

    public static int badge_conflict = 2131623965;

    public static int badge_live = 2131623966;

    public static int badge_off_plant = 2131623967;

    public static int badge_offline = 2131623968;

    public static int badge_offline_unsynced = 2131623969;

    public static int badge_syncing = 2131623970;

    public static int biometric_gate_body = 2131623971;

    public static int biometric_gate_title = 2131623972;

    public static int biometric_unlock = 2131623973;

    public static int biometric_use_password = 2131623974;

    public static int cd_help = 2131623982;

    public static int cd_language = 2131623983;

    public static int cd_profile = 2131623984;

    public static int cd_theme = 2131623985;

    public static int language_picker_title = 2131624023;

    public static int login_button = 2131624024;

    public static int login_password = 2131624025;

    public static int login_server = 2131624026;

    public static int login_server_hint = 2131624027;

    public static int login_title = 2131624028;

    public static int login_username = 2131624029;

    public static int mine_all = 2131624086;

    public static int mine_mine = 2131624087;

    public static int nav_swipe_warn = 2131624088;

    public static int outbox_close = 2131624093;

    public static int outbox_retry = 2131624094;

    public static int outbox_title = 2131624095;

    public static int rail_equipment = 2131624096;

    public static int rail_equipment_desc = 2131624097;

    public static int rail_history = 2131624098;

    public static int rail_history_desc = 2131624099;

    public static int rail_inventory = 2131624100;

    public static int rail_inventory_desc = 2131624101;

    public static int rail_tickets = 2131624102;

    public static int rail_tickets_desc = 2131624103;

    public static int rail_toolings = 2131624104;

    public static int rail_toolings_desc = 2131624105;

    public static int rail_work_orders = 2131624106;

    public static int rail_work_orders_desc = 2131624107;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_Wcc_companion_app = 2131689741;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131820544;

    public static int data_extraction_rules = 2131820545;

    public static int file_paths = 2131820546;

    private xml() {
    }
  }
}
