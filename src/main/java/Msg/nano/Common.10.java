package Msg.nano;

/**
 * Every field in these nested interfaces is implicitly public static final, so other classes
 * compile the numbers in directly. Renumbering an entry needs every user rebuilt, or old and new
 * values will disagree. Nothing ties a value to its group, so any int is accepted where one of
 * these is expected.
 */
public interface Common  {

	interface title_type {
		int none = 0;
		int knight = 1;
		int baron = 2;
		int viscount = 3;
		int earl = 4;
		int duke = 5;
		int royal_duke = 6;
	}

	interface guild_status {
		int lol_normal = 0;
		int lol_longtime_offline = 1;
		int log_dismiss = 2;
		int lol_deleted = 3;
	}

	/**
	 * Rank numbers run opposite to the names: R1 is 5, the highest, and R5 is 1, so comparing by
	 * value puts R1 above R5.
	 */
	interface guild_mem_authority {
		int R1 = 5;
		int R2 = 4;
		int R3 = 3;
		int R4 = 2;
		int R5 = 1;
	}

	interface guild_join_type {
		int no_verify = 1;
		int verify = 2;
		int closed = 3;
	}

	/**
	 * Values run 0 to 45 with no gaps; Unknown, ChineseICP, All and India come after the language
	 * entries rather than in alphabetical place.
	 */
	interface lan_type {
		int Afrikaans = 0;
		int Arabic = 1;
		int Basque = 2;
		int Belarusian = 3;
		int Bulgarian = 4;
		int Catalan = 5;
		int Chinese = 6;
		int Czech = 7;
		int Danish = 8;
		int Dutch = 9;
		int English = 10;
		int Estonian = 11;
		int Faroese = 12;
		int Finnish = 13;
		int French = 14;
		int German = 15;
		int Greek = 16;
		int Hebrew = 17;
		int Hungarian = 18;
		int Icelandic = 19;
		int Indonesian = 20;
		int Italian = 21;
		int Japanese = 22;
		int Korean = 23;
		int Latvian = 24;
		int Lithuanian = 25;
		int Norwegian = 26;
		int Polish = 27;
		int Portuguese = 28;
		int Romanian = 29;
		int Russian = 30;
		int SerboCroatian = 31;
		int Slovak = 32;
		int Slovenian = 33;
		int Spanish = 34;
		int Swedish = 35;
		int Thai = 36;
		int Turkish = 37;
		int Ukrainian = 38;
		int Vietnamese = 39;
		int Cantonese = 40;
		int TaiWan = 41;
		int Unknown = 42;
		int ChineseICP = 43;
		int All = 44;
		int India = 45;
	}

	/**
	 * 2 has no entry, so equip is 3, not 2.
	 */
	interface help_type {
		int building = 0;
		int tech = 1;
		int equip = 3;
		int heal = 4;
	}

	interface mail_type {
		int system = 0;
		int unsystem = 1;
		int report = 2;
		int reward = 3;
		int activity = 4;
		int fight = 5;
		int battlefield = 6;
	}

	interface task_type {
		int new_building = 1;
		int upgrade_building = 2;
		int train_soldier = 3;
		int create_resource = 4;
		int equip_reap = 5;
		int kill_monsters = 6;
		int tech_research = 7;
		int use_tax = 8;
		int use_sacrifice = 9;
		int facebook_adv = 10;
		int building_nums = 11;
		int times_kill_monsters_gt = 12;
		int times_occupy_resource_gt = 13;
		int speed_create_resource = 14;
		int times_plunder_gt = 15;
		int begin_chat = 16;
		int begin_mail = 17;
	}

	interface push_notification_type {
		int timer = 0;
		int battle = 1;
		int guild = 2;
		int guild_war = 3;
		int gift = 4;
		int enhance = 5;
		int social = 6;
		int event = 7;
		int king_gift = 8;     //国王特定通知
		int server_introduce = 9;  	//新服介绍
	}

	interface army_buff_type {
		int attack = 0;
		int defense = 1;
		int blood = 2;
		int range = 3;
		int speed = 4;
		int load = 5;
	}

	interface push_switch_type {
		int sound_and_text = 0;
		int only_text = 1;
		int close = 2;
	}

	/**
	 * These start at 1, while mail_type starts at 0, so the two sets are separate numberings and a
	 * value from one does not carry over to the other.
	 */
	interface mtype {
		int system_mail = 1;
		int private_mail = 2;
		int guild_mail = 3;
		int gathering_report_mail = 4;
		int monster_report_mail = 5;
		int ruins_report_mail = 6;
		int scout_report_mail = 7;
		int detected_report_mail = 8;
		int attack_report_mail = 9;
		int defend_report_mail = 10;
		int garrison_report_mail = 11;
		int guild_invite_mail = 12;
		int guild_notify_mail = 13;
		int forge_notify_mail = 14;
		int kingdom_notify_mail = 15;
		int resource_give_mail = 16;
		int reward_mail = 17;
		int activity_mail = 18;
		int peace_shield_report_mail = 19;
		int king_mail = 20;
		int ghost_report_mail = 21;
		int activity_start_mail = 22;
		int field_scout_report_mail = 23;
		int field_detected_report_mail = 24;
		int field_attack_report_mail = 25;
		int field_defend_report_mail = 26;
		int catapult_report_mail = 27;
		int catapult_occupy_report_mail = 28;
	}

	interface forge_type {
		int make = 1;
		int upgrade = 2;
		int upstar = 3;
		int synthesis = 4;
		int update = 5;
	}

	interface item_category {
		int normal = 0;
		int speed_up = 1;
		int material = 2;
		int equipment = 3;
		int other = 4;
		int treasure = 5;
	}

	/**
	 * resE is 10 though it is listed fifth; with it the values cover 1 through 18 without gaps.
	 */
	interface item_resource_type {
		int resA = 1;
		int resB = 2;
		int resC = 3;
		int resD = 4;
		int resE = 10;
		int gold = 5;
		int exp = 6;
		int stamina = 7;
		int vip_point = 8;
		int vip_expire = 9;
		int hero_exp = 11;
		int wheel_credits = 12;// 转盘积分
		int guild_credits = 13;
		int guild_honor = 14;
		int pet_exp = 15;
		int horn = 16; //喇叭
		int skin = 17;
		int avatar = 18;
	}

	interface march_type {
		int castle = 1;
		int monster = 2;
		int resource = 3;
		int field = 4;
		int ruins = 5;
		int garrison = 6;
		int reap_resource = 7;
		int ship = 8;
		int scout = 9;
		int return_castle = 10;
		int reinforcements = 11;
		int garrison_defend = 12;
		int union_war_wait = 13;
		int union_war_way = 14;
		int union_war = 15;
		int explore = 16;
		int sub_city = 17;
		int all_over = 18;
		int boss_war_wait = 19;
		int boss_war_way = 20;
		int boss_war = 21;
		int kingcastle = 22;
		int ghost = 23;
		int guild_city = 24;
		int garrison_guild = 25;
		int guild_resource = 26;
		int santa = 27;
		int guild_store = 28;
		int donate = 29;
		int getback_resource = 30;
		int battlefield_building = 31;
		int garrison_field = 32;
		int temple_building = 33;
		int garrison_temple = 34;
	}

	/**
	 * Values do not follow declaration order: pant is 3 and shoe is 4, 7 and 8 have no entry, and
	 * pet is 9.
	 */
	interface wear_position {
		int head = 1;
		int cloth = 2;
		int shoe = 4;
		int pant = 3;
		int ring = 5;
		int weapon = 6;
		int pet = 9;
	}

	interface wear_action_type {
		int wear_action_type_equip = 1;
		int wear_action_type_remove_equip = 2;
	}

	interface mapinfo_type {
		int mapinfo_field = 0;
		int mapinfo_player = 1;
		int mapinfo_npc = 2;
		int mapinfo_farm = 3;
		int mapinfo_garrison = 4;
		int mapinfo_ruins = 5;
		int mapinfo_king_city = 6;
		int mapinfo_player_subcity = 7;
		int mapinfo_snowberg = 8;
		int mapinfo_guild_city = 9;
		int mapinfo_guild_store = 10;
		int mapinfo_guild_farm = 11;
		int mapinfo_boss = 12;
		int battlefield_hospital = 13;
		int battlefield_blessing = 14;
		int battlefield_middle_city = 15;
		int battlefield_cavalier = 16;
		int battlefield_teleporter = 17;
		int battlefield_crystal = 18;
		int battlefield_tower = 19;
		int mapinfo_triumph = 20;    //凯旋之神殿
		int mapinfo_temple_create = 21;
		int mapinfo_temple_bumper = 22;
		int mapinfo_temple_march = 23;
		int mapinfo_fane_catapult = 24;
		int mapinfo_fane_warrior = 25;
		int mapinfo_fane_wizard = 26;
		int mapinfo_guild_banner = 27;
		int mapinfo_famous_city = 28;

	}

	interface army_group_type {
		int group_type_soldier = 1;
		int group_type_trap = 2;
		int group_type_npc = 3;
	}

	/**
	 * victory is 0, the same number as success in result below.
	 */
	interface battle_result {
		int victory = 0;
		int defeat = 1;
		int canceled = 2;
		int timeout = 3;
	}

	interface result {
		int success = 0;
		int fail = 1;
	}
}
