public final class Channel extends ChannelBase {
   public int bank;
   private int velocity;
   /**
    * findAvailable compares this field with its int type argument after widening. A type outside
    * the short range can never match.
    */
   public short depth2;
   /**
    * findAvailable returns a channel only while this is false.
    */
   public boolean active2;
   private static int[] constants8;

   // Searches from the newest entry backwards for an inactive channel with the given type.
   public static Channel findAvailable(int type) {
      // Start at the last index, since constants8[4] is " ".length(), which is 1. An empty pool
      // gives -1, so the loop never runs and null is returned. This relies on initConstants9
      // having filled constants8 first, because no other shown code assigns it.
      int index = ChannelPool.channels.size() - constants8[4];

      // The loop stops after index 0 has been checked, so every slot is visited once.
      while(!intNegative(index)) {
         Channel channel;
         // A slot matches only if it is non-null, its depth2 equals type and active2 is false.
         // Null slots are skipped rather than ending the search. Any non-null element that is not
         // a Channel throws ClassCastException at this cast.
         if (refNotNull(channel = (Channel)ChannelPool.channels.elementAt(index)) && intEquals2(channel.depth2, type) && intIsZero(channel.active2 ? 1 : 0)) {
            return channel;
         }

         --index;
      }

      return null;
   }

   /**
    * Builds a new 174-slot table and assigns every index from 0 to 173. Each entry is integer
    * arithmetic on literals and string lengths, so repeated calls yield the same values. Each call
    * replaces the array, so any reference to the old table held elsewhere stays unchanged.
    */
   private static void initConstants9() {
      constants8 = new int[174];
      constants8[0] = 126 ^ 75;
      constants8[1] = (146 + 91 - 159 + 103 ^ (112 ^ 123) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << (" ".length() << " ".length())) & (("   ".length() << (104 ^ 109) ^ (212 ^ 177)) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
      constants8[2] = " ".length() << (" ".length() << " ".length());
      constants8[3] = "   ".length();
      // findAvailable subtracts this slot from the pool size, so changing it shifts where the
      // backward search starts.
      constants8[4] = " ".length();
      constants8[5] = " ".length() << " ".length();
      constants8[6] = 176 ^ 181;
      constants8[7] = "   ".length() << " ".length();
      constants8[8] = " ".length() << "   ".length();
      constants8[9] = 1 ^ 6;
      constants8[10] = " ".length() << (191 ^ 186) ^ (97 ^ 72);
      constants8[11] = (26 + 115 - 74 + 70 ^ (77 ^ 110) << (" ".length() << " ".length())) << " ".length();
      constants8[12] = (95 ^ 106) << " ".length() ^ (121 ^ 24);
      constants8[13] = "   ".length() << (" ".length() << " ".length());
      constants8[14] = 9 + 36 - 31 + 139 ^ (128 ^ 165) << (" ".length() << " ".length());
      constants8[15] = (29 ^ 26) << " ".length();
      constants8[16] = 0 ^ 15;
      constants8[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants8[18] = 88 ^ 73;
      constants8[19] = (111 ^ 102) << " ".length();
      constants8[20] = (61 ^ 54) << " ".length() ^ (127 ^ 122);
      constants8[21] = (85 ^ 80) << (" ".length() << " ".length());
      constants8[22] = 78 + 46 - 43 + 78 ^ (208 ^ 149) << " ".length();
      constants8[23] = (50 + 56 - 5 + 46 ^ (11 ^ 24) << "   ".length()) << " ".length();
      constants8[24] = 214 ^ 193;
      constants8[25] = "   ".length() << "   ".length();
      constants8[26] = 32 ^ 57;
      constants8[27] = (14 ^ 3) << " ".length();
      constants8[28] = 21 + 169 - 134 + 167 ^ (70 ^ 119) << (" ".length() << " ".length());
      constants8[29] = (169 ^ 174) << (" ".length() << " ".length());
      constants8[30] = 18 ^ 119 ^ (205 ^ 194) << "   ".length();
      constants8[31] = (123 ^ 116) << " ".length();
      constants8[32] = 51 ^ 44;
      constants8[33] = " ".length() << ((100 ^ 61) << " ".length() ^ 167 + 162 - 313 + 167);
      constants8[34] = (219 ^ 136) << " ".length() ^ 125 + 19 - 136 + 127;
      constants8[35] = ((151 ^ 188) << (" ".length() << " ".length()) ^ 184 + 107 - 270 + 168) << " ".length();
      constants8[36] = 129 ^ 134 ^ (48 ^ 57) << (" ".length() << " ".length());
      constants8[37] = (23 ^ 30) << (" ".length() << " ".length());
      constants8[38] = 170 ^ 143;
      constants8[39] = (183 ^ 164) << " ".length();
      constants8[40] = 178 ^ 149;
      constants8[41] = ((48 ^ 119) << " ".length() ^ 93 + 10 - -21 + 15) << "   ".length();
      constants8[42] = (234 ^ 165) << " ".length() ^ 26 + 44 - -44 + 69;
      constants8[43] = (8 ^ 29) << " ".length();
      constants8[44] = 142 ^ 165;
      constants8[45] = (87 ^ 92) << (" ".length() << " ".length());
      constants8[46] = 36 + 72 - -5 + 36 ^ (87 ^ 64) << "   ".length();
      constants8[47] = ((10 ^ 41) << (" ".length() << " ".length()) ^ 149 + 102 - 231 + 135) << " ".length();
      constants8[48] = 147 ^ 168 ^ (111 ^ 106) << (" ".length() << " ".length());
      constants8[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants8[50] = (52 ^ 39) << " ".length() ^ (45 ^ 58);
      constants8[51] = (92 ^ 69) << " ".length();
      constants8[52] = (12 ^ 11) << (" ".length() << (" ".length() << " ".length())) ^ (250 ^ 185);
      constants8[53] = (114 ^ 127) << (" ".length() << " ".length());
      constants8[54] = -" ".length();
      constants8[55] = (174 ^ 187) << "   ".length();
      constants8[56] = ((115 ^ 126) << " ".length()) + (88 + 78 - 43 + 42) - ((107 ^ 118) << (" ".length() << " ".length())) + ((0 ^ 13) << "   ".length());
      constants8[57] = 114 + 100 - 98 + 59;
      constants8[58] = 97 + 122 - 191 + 149;
      constants8[59] = (101 ^ 28 ^ (31 ^ 24) << (" ".length() << " ".length())) << " ".length();
      constants8[60] = ((46 ^ 61) << "   ".length() ^ 85 + 107 - 176 + 113) << (" ".length() << " ".length());
      constants8[61] = ((240 ^ 141) << " ".length() ^ 92 + 72 - 94 + 65) << (" ".length() << (" ".length() << " ".length()));
      constants8[62] = 811 + 623 - 1026 + 467 << (" ".length() << " ".length());
      constants8[63] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (154 ^ 187)) << " ".length();
      constants8[64] = 178 ^ 169 ^ (20 ^ 27) << "   ".length();
      constants8[65] = (5 ^ 12) << "   ".length();
      constants8[66] = 195 + 70 - 130 + 74;
      constants8[67] = (117 ^ 28) << " ".length();
      constants8[68] = ((92 ^ 119) << (" ".length() << " ".length()) ^ 12 + 75 - 30 + 110) << (" ".length() << (" ".length() << " ".length()));
      constants8[69] = ((183 ^ 162) << "   ".length() ^ 52 + 107 - 52 + 26) << (" ".length() << " ".length());
      constants8[70] = 179 + 75 - 108 + 45;
      constants8[71] = (212 ^ 141) << " ".length();
      constants8[72] = 110 + 9 - 107 + 169;
      constants8[73] = ((140 ^ 177) << " ".length()) + (34 ^ 7) - ((77 ^ 124) << " ".length()) + ((142 ^ 179) << " ".length());
      constants8[74] = ((166 ^ 177) << " ".length()) + (81 ^ 0) - (42 ^ 79) + (148 + 146 - 136 + 1);
      constants8[75] = (62 ^ 1 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
      constants8[76] = "   ".length() << ("   ".length() << " ".length());
      constants8[77] = ((36 ^ 31) << " ".length() ^ (129 ^ 150)) << " ".length();
      constants8[78] = 1 + 61 - -81 + 30;
      constants8[79] = (117 ^ 98) << "   ".length();
      constants8[80] = ((37 ^ 26) << " ".length() ^ (147 ^ 184)) << " ".length();
      constants8[81] = ((220 ^ 153) << " ".length()) + (232 ^ 177) - (95 + 81 - 108 + 59) + (62 ^ 97);
      constants8[82] = (1 ^ 48) << (" ".length() << " ".length());
      constants8[83] = 185 + 5 - 115 + 122;
      constants8[84] = (237 ^ 176) << " ".length();
      constants8[85] = ((19 ^ 0) << "   ".length()) + (87 ^ 108) - (27 ^ 46) + (82 ^ 77);
      constants8[86] = ((43 ^ 76) << " ".length() ^ 42 + 22 - 44 + 125) << " ".length();
      constants8[87] = (179 ^ 196) + ((102 ^ 111) << (" ".length() << (" ".length() << " ".length()))) - (110 ^ 19) + (8 ^ 57);
      constants8[88] = 127 + 52 - 65 + 79;
      constants8[89] = (83 + 39 - 51 + 56 ^ (62 ^ 59) << "   ".length()) << " ".length();
      constants8[90] = -(9 ^ 13);
      constants8[91] = 114 ^ 23;
      constants8[92] = (200 ^ 155) << " ".length();
      constants8[93] = 166 + 15 - 101 + 87;
      constants8[94] = (204 ^ 139) << " ".length();
      constants8[95] = (64 + 108 - 164 + 135 ^ (72 ^ 109) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants8[96] = (5 ^ 94 ^ (41 ^ 24) << " ".length()) << " ".length();
      constants8[97] = 242 ^ 189;
      constants8[98] = 80 ^ 33 ^ " ".length() << " ".length();
      constants8[99] = 191 + 115 - 263 + 210 ^ (143 ^ 164) << (" ".length() << " ".length());
      constants8[100] = (62 ^ 35) << (" ".length() << " ".length());
      constants8[101] = (83 ^ 120) << " ".length();
      constants8[102] = (54 ^ 49 ^ "   ".length() << (" ".length() << " ".length())) << "   ".length();
      constants8[103] = (23 ^ 118) << " ".length() ^ 71 + 101 - 138 + 115;
      constants8[104] = ("   ".length() << "   ".length() ^ (121 ^ 36)) << " ".length();
      constants8[105] = 193 ^ 142 ^ (54 ^ 61) << " ".length();
      constants8[106] = ((128 ^ 175) << " ".length() ^ (9 ^ 122)) << " ".length();
      constants8[107] = 91 + 9 - 62 + 101;
      constants8[108] = 92 ^ 7;
      constants8[109] = (93 ^ 126 ^ (137 ^ 140) << "   ".length() & ~((192 ^ 197) << "   ".length())) << (" ".length() << " ".length());
      constants8[110] = 142 + 32 - 98 + 77 + (59 ^ 36) - ((98 ^ 57) << " ".length()) + (112 + 115 - 137 + 69);
      constants8[111] = 79 + 64 - 112 + 110;
      constants8[112] = (28 ^ 77) << " ".length();
      constants8[113] = (6 ^ 15) << (" ".length() << (" ".length() << " ".length()));
      constants8[114] = ((217 ^ 152) << " ".length()) + (121 + 78 - 96 + 56) - ((226 ^ 193) << "   ".length()) + ((221 ^ 144) << " ".length());
      constants8[115] = (153 ^ 156) << (179 ^ 182);
      constants8[116] = 188 + 174 - 173 + 44 ^ (91 ^ 18) << " ".length();
      constants8[117] = (" ".length() << "   ".length() ^ (230 ^ 199)) << (" ".length() << " ".length());
      constants8[118] = 14 + 15 - -4 + 104 + (109 ^ 76) - (227 ^ 180) + ((34 ^ 11) << " ".length());
      constants8[119] = (7 ^ 0) << "   ".length() ^ (237 ^ 168);
      constants8[120] = (91 ^ 4 ^ (126 ^ 113) << (" ".length() << " ".length())) << " ".length();
      constants8[121] = (117 ^ 58) + ((109 ^ 96) << " ".length()) - ((30 ^ 3) << " ".length()) + ("   ".length() << (6 ^ 3));
      constants8[122] = 5 + 155 - 124 + 163;
      constants8[123] = ((160 ^ 181) << "   ".length() ^ 60 + 123 - 138 + 132) << "   ".length();
      constants8[124] = ((10 ^ 45) << " ".length()) + (" ".length() << " ".length()) - -(85 ^ 107) + (123 ^ 64);
      constants8[125] = ((239 ^ 186) << " ".length()) + (45 + 87 - 7 + 56) - (51 + 100 - 62 + 54 << " ".length()) + ((134 ^ 195) << " ".length());
      constants8[126] = 14 + 30 - -15 + 100;
      constants8[127] = (98 ^ 69) << (" ".length() << " ".length());
      constants8[128] = ((72 ^ 69) << (" ".length() << " ".length()) ^ (101 ^ 98)) << (" ".length() << " ".length());
      constants8[129] = (65 ^ 70) << (" ".length() << (" ".length() << " ".length()));
      constants8[130] = (158 ^ 171) << " ".length() ^ (145 ^ 150);
      constants8[131] = (8 ^ 53) << " ".length();
      constants8[132] = (133 ^ 144) << (" ".length() << " ".length());
      constants8[133] = 71 ^ 20;
      constants8[134] = (110 ^ 113) << (" ".length() << " ".length());
      constants8[135] = (77 ^ 90) << (" ".length() << " ".length());
      constants8[136] = 82 + 127 - 206 + 146;
      constants8[137] = (167 ^ 178) + ((130 ^ 157) << " ".length()) - -(76 ^ 87) + (99 ^ 72);
      constants8[138] = (153 ^ 192 ^ (86 ^ 101) << " ".length()) << " ".length();
      constants8[139] = 2 ^ 123;
      constants8[140] = ((86 ^ 91) << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
      constants8[141] = ((92 ^ 97) << " ".length() ^ (252 ^ 139)) << "   ".length();
      constants8[142] = ((173 ^ 138) << " ".length()) + ("   ".length() << "   ".length()) - ((157 ^ 132) & ~(156 ^ 133)) + (238 ^ 173);
      constants8[143] = 105 + 98 - 69 + 37;
      constants8[144] = (12 ^ 39) << (" ".length() << " ".length());
      constants8[145] = (106 ^ 49) << " ".length();
      constants8[146] = -(170 ^ 175);
      constants8[147] = ((118 ^ 69) << " ".length()) + (20 ^ 45) - (45 + 0 - 8 + 110) + (126 + 9 - -7 + 51);
      constants8[148] = ((251 ^ 138) << " ".length() ^ 1 + 40 - -64 + 28) << " ".length();
      constants8[149] = 38 + 106 - -19 + 44;
      constants8[150] = (85 ^ 88) << (" ".length() << (" ".length() << " ".length()));
      constants8[151] = 87 + 162 - 247 + 217;
      constants8[152] = 61 + 144 - -113 + 139;
      constants8[153] = (55 ^ 76) + (10 ^ 39) - ((138 ^ 149) << (" ".length() << " ".length())) + (126 + 44 - 63 + 78) << " ".length();
      constants8[154] = 304 + 216 - 244 + 183;
      constants8[155] = 1260152 + 5352019 - 2774910 + 3454886 + (489573 + 531717 - 827849 + 653164 << (" ".length() << (" ".length() << " ".length()))) - (8913722 + 1419179 - 8920323 + 8290999) + (2892394 + 676663 - 1268983 + 3342891);
      constants8[156] = 221 + 58 - 167 + 135 << (" ".length() << " ".length());
      constants8[157] = 78 + 180 - 239 + 228 << " ".length();
      constants8[158] = (55 + 30 - -24 + 114 << " ".length()) + (115 ^ 80) - (204 + 30 - 49 + 142) + (298 + 170 - 371 + 290) << " ".length();
      constants8[159] = 5 + 133 - 97 + 174 + (48 + 226 - 156 + 147) - ((54 ^ 123) << (" ".length() << " ".length())) + (167 ^ 196) << (" ".length() << " ".length());
      constants8[160] = 51 + 88 - 54 + 60 << " ".length();
      constants8[161] = (83 ^ 46) << "   ".length();
      constants8[162] = 137 + 85 - 98 + 93 + ((245 ^ 180) << (" ".length() << " ".length())) - ((43 ^ 50) << "   ".length()) + (43 + 270 - 174 + 222 << " ".length());
      constants8[163] = 80 + 192 - -23 + 204 << " ".length();
      constants8[164] = 104 + 320 - -144 + 49 + (10 + 80 - -44 + 59 << " ".length()) - (113 + 19 - 127 + 204 << " ".length()) + ((226 ^ 137) << (" ".length() << " ".length()));
      constants8[165] = 228 + 185 - -2 + 92 << " ".length();
      constants8[166] = ((214 ^ 155) << " ".length()) + (857 + 18 - -98 + 0) - (1057 + 835 - 825 + 10) + (439 + 316 - -73 + 137);
      constants8[167] = 89 + 74 - 97 + 61 << "   ".length();
      constants8[168] = 30196 + 23228 - 47398 + 26997;
      constants8[169] = 4211476 + 62170 - -2798386 + 371779;
      constants8[170] = ((24 ^ 69) << " ".length()) + ((186 ^ 173) << " ".length()) - ((7 ^ 60) << " ".length()) + (51 + 26 - 18 + 82) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants8[171] = 139 + 116 - 241 + 127 ^ (56 ^ 99) << " ".length();
      constants8[172] = 231 ^ 128;
      constants8[173] = (113 ^ 4) << " ".length() ^ 56 + 14 - -39 + 22;
   }

   /**
    * The int parameters accept a short such as depth2 by widening, so the sign is kept.
    */
   private static boolean intEquals2(int left, int right) {
      return left == right;
   }

   private static boolean intGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean intLess(int left, int right) {
      return left < right;
   }

   private static boolean intLessOrEqual(int left, int right) {
      return left <= right;
   }

   private static boolean intGreater(int left, int right) {
      return left > right;
   }

   private static boolean refNotNull(Object o) {
      return o != null;
   }

   private static boolean refEquals(Object left, Object right) {
      return left == right;
   }

   private static boolean refIsNull(Object o) {
      return o == null;
   }

   private static boolean intNotZero(int value) {
      return value != 0;
   }

   private static boolean intIsZero(int value) {
      return value == 0;
   }

   private static boolean intNonNegative(int value) {
      return value >= 0;
   }

   private static boolean intNegative(int value) {
      return value < 0;
   }

   private static boolean intNotPositive(int value) {
      return value <= 0;
   }

   private static boolean intPositive(int value) {
      return value > 0;
   }

   private static boolean intNotEquals(int left, int right) {
      return left != right;
   }

   /**
    * Returns only -1, 0 or 1. Comparing directly instead of returning left - right avoids long
    * overflow, for example with Long.MIN_VALUE and 1.
    */
   private static int compareLong(long left, long right) {
      return left < right ? -1 : left == right ? 0 : 1;
   }

   /**
    * Same three-way result as compareLong, with no overflow for any pair of longs.
    */
   private static int compareLongValues(long left, long right) {
      return left < right ? -1 : left == right ? 0 : 1;
   }
}
