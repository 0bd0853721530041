/*
 * Holds a fixed table of numbers for other code to read: int constants ATTR_1 through ATTR_417
 * with small values from 0 to 73, then int arrays STYLEABLE_1 through STYLEABLE_143 whose entries
 * fall in two far-apart ranges, one just above 16.8 million and one just above 2.13 billion. The
 * class has no methods, so the only code that runs is the static initializer that builds the
 * arrays once, when the class is first initialized. The ATTR values are compile-time constants
 * that get copied into the classes that read them, while each STYLEABLE name always points at one
 * array object shared by every reader. Neither part holds unique values: ATTR_1 and ATTR_12 are
 * both 12, and STYLEABLE_8 and STYLEABLE_124 hold the same six entries.
 */
package com.torrodex.coach.articles.styleables;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no state because every member is static and
 * is read through the class name or a static import.
 */
public final class StyleableIds {

	/**
	 * Each ATTR field is a static final int set from a literal, which makes it a compile-time
	 * constant: javac copies the number into every class that reads it. After a value is edited
	 * here, each class that uses it has to be recompiled. For example, a class built while ATTR_1
	 * was 12 keeps using 12 until it is rebuilt.
	 */
	public static final int ATTR_1 = 12;
	/**
	 * ATTR_2 starts one rising run spread through the list: 34 here, 35 at ATTR_9, 36 at ATTR_15,
	 * 37 at ATTR_22, 39 at ATTR_28, 40 at ATTR_36 and 41 at ATTR_44, with 38 skipped. Every number
	 * is written out and none is computed, so moving or inserting lines changes no value.
	 */
	public static final int ATTR_2 = 34;
	/**
	 * ATTR_3 holds 0, the smallest value in the list. Zero is also the value of ATTR_20, ATTR_30,
	 * ATTR_31, ATTR_42 and many later constants, so 0 on its own does not tell which constant it
	 * came from.
	 */
	public static final int ATTR_3 = 0;
	public static final int ATTR_4 = 7;
	public static final int ATTR_5 = 11;
	/**
	 * ATTR_6 begins the longest rising run: 19 here, 20 at ATTR_13, 21 at ATTR_19, 22 at ATTR_25
	 * and so on. It gains one every five to ten constants until it reaches 61 at ATTR_341. It
	 * meets the ATTR_2 run at 34, which ATTR_121 holds as well.
	 */
	public static final int ATTR_6 = 19;
	/**
	 * ATTR_7 is 73, higher than any other ATTR value. The next highest is 72, in ATTR_417, the
	 * last constant.
	 */
	public static final int ATTR_7 = 73;
	public static final int ATTR_8 = 13;
	public static final int ATTR_9 = 35;
	public static final int ATTR_10 = 1;
	public static final int ATTR_11 = 8;
	/**
	 * ATTR_12 repeats the 12 of ATTR_1, and ATTR_18 repeats the 13 of ATTR_8. Equal compile-time
	 * constants cannot serve as two case labels of one switch, so a switch over ATTR_1 and ATTR_12
	 * would not compile.
	 */
	public static final int ATTR_12 = 12;
	public static final int ATTR_13 = 20;
	public static final int ATTR_14 = 14;
	public static final int ATTR_15 = 36;
	public static final int ATTR_16 = 2;
	public static final int ATTR_17 = 9;
	public static final int ATTR_18 = 13;
	public static final int ATTR_19 = 21;
	public static final int ATTR_20 = 0;
	public static final int ATTR_21 = 15;
	public static final int ATTR_22 = 37;
	public static final int ATTR_23 = 3;
	public static final int ATTR_24 = 14;
	public static final int ATTR_25 = 22;
	public static final int ATTR_26 = 1;
	public static final int ATTR_27 = 16;
	public static final int ATTR_28 = 39;
	public static final int ATTR_29 = 4;
	/**
	 * ATTR_30 and ATTR_31 are both 0, and neighbouring equal pairs like this recur: ATTR_38 and
	 * ATTR_39 are 1, ATTR_46 and ATTR_47 are 2, ATTR_53 and ATTR_54 are 3, and ATTR_62 and ATTR_63
	 * are 4.
	 */
	public static final int ATTR_30 = 0;
	public static final int ATTR_31 = 0;
	public static final int ATTR_32 = 15;
	public static final int ATTR_33 = 23;
	public static final int ATTR_34 = 2;
	public static final int ATTR_35 = 17;
	public static final int ATTR_36 = 40;
	public static final int ATTR_37 = 5;
	public static final int ATTR_38 = 1;
	public static final int ATTR_39 = 1;
	public static final int ATTR_40 = 16;
	public static final int ATTR_41 = 24;
	public static final int ATTR_42 = 0;
	public static final int ATTR_43 = 18;
	public static final int ATTR_44 = 41;
	public static final int ATTR_45 = 6;
	public static final int ATTR_46 = 2;
	public static final int ATTR_47 = 2;
	public static final int ATTR_48 = 17;
	public static final int ATTR_49 = 25;
	public static final int ATTR_50 = 1;
	public static final int ATTR_51 = 19;
	public static final int ATTR_52 = 7;
	public static final int ATTR_53 = 3;
	public static final int ATTR_54 = 3;
	public static final int ATTR_55 = 18;
	public static final int ATTR_56 = 26;
	public static final int ATTR_57 = 2;
	public static final int ATTR_58 = 20;
	public static final int ATTR_59 = 0;
	public static final int ATTR_60 = 0;
	public static final int ATTR_61 = 8;
	public static final int ATTR_62 = 4;
	public static final int ATTR_63 = 4;
	public static final int ATTR_64 = 19;
	public static final int ATTR_65 = 27;
	public static final int ATTR_66 = 3;
	public static final int ATTR_67 = 21;
	public static final int ATTR_68 = 1;
	public static final int ATTR_69 = 1;
	public static final int ATTR_70 = 9;
	public static final int ATTR_71 = 5;
	public static final int ATTR_72 = 20;
	public static final int ATTR_73 = 28;
	public static final int ATTR_74 = 4;
	public static final int ATTR_75 = 23;
	public static final int ATTR_76 = 2;
	public static final int ATTR_77 = 2;
	public static final int ATTR_78 = 0;
	public static final int ATTR_79 = 6;
	public static final int ATTR_80 = 21;
	public static final int ATTR_81 = 29;
	public static final int ATTR_82 = 5;
	public static final int ATTR_83 = 3;
	public static final int ATTR_84 = 3;
	public static final int ATTR_85 = 1;
	public static final int ATTR_86 = 9;
	public static final int ATTR_87 = 22;
	public static final int ATTR_88 = 30;
	public static final int ATTR_89 = 6;
	public static final int ATTR_90 = 4;
	public static final int ATTR_91 = 0;
	public static final int ATTR_92 = 4;
	public static final int ATTR_93 = 0;
	public static final int ATTR_94 = 2;
	public static final int ATTR_95 = 10;
	public static final int ATTR_96 = 23;
	public static final int ATTR_97 = 31;
	public static final int ATTR_98 = 7;
	public static final int ATTR_99 = 5;
	public static final int ATTR_100 = 1;
	public static final int ATTR_101 = 5;
	public static final int ATTR_102 = 1;
	public static final int ATTR_103 = 3;
	public static final int ATTR_104 = 24;
	public static final int ATTR_105 = 32;
	public static final int ATTR_106 = 8;
	public static final int ATTR_107 = 6;
	public static final int ATTR_108 = 6;
	public static final int ATTR_109 = 2;
	public static final int ATTR_110 = 4;
	public static final int ATTR_111 = 2;
	public static final int ATTR_112 = 25;
	public static final int ATTR_113 = 33;
	public static final int ATTR_114 = 9;
	/**
	 * ATTR_115 and ATTR_116 form another neighbouring pair of zeros, like ATTR_30 and ATTR_31, so
	 * two constants next to each other in the list can hold the same number.
	 */
	public static final int ATTR_115 = 0;
	public static final int ATTR_116 = 0;
	public static final int ATTR_117 = 3;
	public static final int ATTR_118 = 5;
	public static final int ATTR_119 = 3;
	public static final int ATTR_120 = 26;
	public static final int ATTR_121 = 34;
	public static final int ATTR_122 = 10;
	public static final int ATTR_123 = 1;
	public static final int ATTR_124 = 0;
	public static final int ATTR_125 = 4;
	public static final int ATTR_126 = 6;
	public static final int ATTR_127 = 4;
	public static final int ATTR_128 = 35;
	public static final int ATTR_129 = 11;
	public static final int ATTR_130 = 0;
	public static final int ATTR_131 = 2;
	public static final int ATTR_132 = 1;
	public static final int ATTR_133 = 6;
	public static final int ATTR_134 = 7;
	public static final int ATTR_135 = 5;
	public static final int ATTR_136 = 0;
	public static final int ATTR_137 = 36;
	public static final int ATTR_138 = 12;
	public static final int ATTR_139 = 0;
	public static final int ATTR_140 = 1;
	public static final int ATTR_141 = 3;
	public static final int ATTR_142 = 2;
	public static final int ATTR_143 = 7;
	public static final int ATTR_144 = 8;
	public static final int ATTR_145 = 6;
	public static final int ATTR_146 = 1;
	public static final int ATTR_147 = 37;
	public static final int ATTR_148 = 13;
	public static final int ATTR_149 = 1;
	public static final int ATTR_150 = 4;
	public static final int ATTR_151 = 3;
	public static final int ATTR_152 = 8;
	public static final int ATTR_153 = 9;
	public static final int ATTR_154 = 2;
	public static final int ATTR_155 = 38;
	public static final int ATTR_156 = 14;
	public static final int ATTR_157 = 2;
	public static final int ATTR_158 = 0;
	public static final int ATTR_159 = 5;
	public static final int ATTR_160 = 4;
	public static final int ATTR_161 = 9;
	public static final int ATTR_162 = 10;
	public static final int ATTR_163 = 3;
	public static final int ATTR_164 = 39;
	public static final int ATTR_165 = 15;
	public static final int ATTR_166 = 3;
	public static final int ATTR_167 = 1;
	public static final int ATTR_168 = 6;
	public static final int ATTR_169 = 5;
	public static final int ATTR_170 = 10;
	public static final int ATTR_171 = 11;
	public static final int ATTR_172 = 4;
	public static final int ATTR_173 = 40;
	public static final int ATTR_174 = 16;
	public static final int ATTR_175 = 4;
	public static final int ATTR_176 = 2;
	public static final int ATTR_177 = 7;
	public static final int ATTR_178 = 6;
	public static final int ATTR_179 = 12;
	public static final int ATTR_180 = 0;
	public static final int ATTR_181 = 5;
	public static final int ATTR_182 = 41;
	public static final int ATTR_183 = 17;
	public static final int ATTR_184 = 5;
	public static final int ATTR_185 = 8;
	public static final int ATTR_186 = 7;
	public static final int ATTR_187 = 13;
	public static final int ATTR_188 = 1;
	public static final int ATTR_189 = 6;
	public static final int ATTR_190 = 42;
	public static final int ATTR_191 = 18;
	public static final int ATTR_192 = 6;
	public static final int ATTR_193 = 0;
	public static final int ATTR_194 = 9;
	public static final int ATTR_195 = 8;
	public static final int ATTR_196 = 14;
	public static final int ATTR_197 = 2;
	public static final int ATTR_198 = 7;
	public static final int ATTR_199 = 43;
	public static final int ATTR_200 = 19;
	public static final int ATTR_201 = 7;
	public static final int ATTR_202 = 1;
	public static final int ATTR_203 = 17;
	public static final int ATTR_204 = 9;
	public static final int ATTR_205 = 0;
	public static final int ATTR_206 = 15;
	public static final int ATTR_207 = 3;
	public static final int ATTR_208 = 8;
	public static final int ATTR_209 = 44;
	public static final int ATTR_210 = 20;
	public static final int ATTR_211 = 8;
	public static final int ATTR_212 = 2;
	public static final int ATTR_213 = 18;
	public static final int ATTR_214 = 10;
	public static final int ATTR_215 = 1;
	public static final int ATTR_216 = 4;
	public static final int ATTR_217 = 9;
	public static final int ATTR_218 = 45;
	public static final int ATTR_219 = 21;
	public static final int ATTR_220 = 9;
	public static final int ATTR_221 = 3;
	public static final int ATTR_222 = 19;
	public static final int ATTR_223 = 11;
	public static final int ATTR_224 = 5;
	public static final int ATTR_225 = 10;
	public static final int ATTR_226 = 46;
	public static final int ATTR_227 = 22;
	public static final int ATTR_228 = 10;
	public static final int ATTR_229 = 4;
	public static final int ATTR_230 = 22;
	public static final int ATTR_231 = 12;
	public static final int ATTR_232 = 0;
	public static final int ATTR_233 = 6;
	public static final int ATTR_234 = 12;
	public static final int ATTR_235 = 47;
	public static final int ATTR_236 = 23;
	public static final int ATTR_237 = 11;
	public static final int ATTR_238 = 5;
	public static final int ATTR_239 = 23;
	public static final int ATTR_240 = 13;
	public static final int ATTR_241 = 1;
	public static final int ATTR_242 = 7;
	public static final int ATTR_243 = 14;
	public static final int ATTR_244 = 48;
	public static final int ATTR_245 = 24;
	public static final int ATTR_246 = 12;
	public static final int ATTR_247 = 6;
	public static final int ATTR_248 = 14;
	public static final int ATTR_249 = 8;
	public static final int ATTR_250 = 49;
	public static final int ATTR_251 = 25;
	public static final int ATTR_252 = 13;
	public static final int ATTR_253 = 7;
	public static final int ATTR_254 = 0;
	public static final int ATTR_255 = 15;
	public static final int ATTR_256 = 9;
	public static final int ATTR_257 = 0;
	public static final int ATTR_258 = 50;
	public static final int ATTR_259 = 26;
	public static final int ATTR_260 = 14;
	public static final int ATTR_261 = 8;
	public static final int ATTR_262 = 16;
	public static final int ATTR_263 = 0;
	public static final int ATTR_264 = 51;
	public static final int ATTR_265 = 15;
	public static final int ATTR_266 = 9;
	public static final int ATTR_267 = 0;
	public static final int ATTR_268 = 19;
	public static final int ATTR_269 = 1;
	public static final int ATTR_270 = 0;
	public static final int ATTR_271 = 52;
	public static final int ATTR_272 = 16;
	public static final int ATTR_273 = 10;
	public static final int ATTR_274 = 1;
	public static final int ATTR_275 = 20;
	public static final int ATTR_276 = 2;
	public static final int ATTR_277 = 0;
	public static final int ATTR_278 = 1;
	public static final int ATTR_279 = 53;
	public static final int ATTR_280 = 17;
	public static final int ATTR_281 = 11;
	public static final int ATTR_282 = 21;
	public static final int ATTR_283 = 2;
	public static final int ATTR_284 = 54;
	public static final int ATTR_285 = 0;
	public static final int ATTR_286 = 18;
	public static final int ATTR_287 = 12;
	public static final int ATTR_288 = 0;
	public static final int ATTR_289 = 3;
	public static final int ATTR_290 = 55;
	public static final int ATTR_291 = 0;
	public static final int ATTR_292 = 1;
	public static final int ATTR_293 = 19;
	public static final int ATTR_294 = 13;
	public static final int ATTR_295 = 0;
	public static final int ATTR_296 = 1;
	public static final int ATTR_297 = 4;
	public static final int ATTR_298 = 56;
	public static final int ATTR_299 = 1;
	public static final int ATTR_300 = 2;
	public static final int ATTR_301 = 20;
	public static final int ATTR_302 = 14;
	public static final int ATTR_303 = 0;
	public static final int ATTR_304 = 1;
	public static final int ATTR_305 = 2;
	public static final int ATTR_306 = 0;
	public static final int ATTR_307 = 5;
	public static final int ATTR_308 = 57;
	public static final int ATTR_309 = 2;
	public static final int ATTR_310 = 21;
	public static final int ATTR_311 = 15;
	public static final int ATTR_312 = 1;
	public static final int ATTR_313 = 2;
	public static final int ATTR_314 = 6;
	public static final int ATTR_315 = 58;
	public static final int ATTR_316 = 3;
	public static final int ATTR_317 = 0;
	public static final int ATTR_318 = 22;
	public static final int ATTR_319 = 16;
	public static final int ATTR_320 = 2;
	public static final int ATTR_321 = 3;
	public static final int ATTR_322 = 7;
	public static final int ATTR_323 = 59;
	public static final int ATTR_324 = 4;
	public static final int ATTR_325 = 1;
	public static final int ATTR_326 = 23;
	public static final int ATTR_327 = 17;
	/**
	 * ATTR_328, ATTR_329 and ATTR_330 are all 0. The same three-in-a-row pattern follows with 1 at
	 * ATTR_337 to ATTR_339, 2 at ATTR_346 to ATTR_348 and 3 at ATTR_355 to ATTR_357.
	 */
	public static final int ATTR_328 = 0;
	public static final int ATTR_329 = 0;
	public static final int ATTR_330 = 0;
	public static final int ATTR_331 = 8;
	public static final int ATTR_332 = 60;
	public static final int ATTR_333 = 5;
	public static final int ATTR_334 = 2;
	public static final int ATTR_335 = 24;
	public static final int ATTR_336 = 18;
	public static final int ATTR_337 = 1;
	public static final int ATTR_338 = 1;
	public static final int ATTR_339 = 1;
	public static final int ATTR_340 = 9;
	public static final int ATTR_341 = 61;
	public static final int ATTR_342 = 6;
	public static final int ATTR_343 = 3;
	public static final int ATTR_344 = 25;
	public static final int ATTR_345 = 19;
	public static final int ATTR_346 = 2;
	public static final int ATTR_347 = 2;
	public static final int ATTR_348 = 2;
	public static final int ATTR_349 = 10;
	/**
	 * ATTR_350 continues the run that reached 61 at ATTR_341 but holds 64, so 62 and 63 are
	 * skipped in that run. From here it rises by one at ATTR_359, ATTR_369, ATTR_377, ATTR_385,
	 * ATTR_393, ATTR_402 and ATTR_411.
	 */
	public static final int ATTR_350 = 64;
	public static final int ATTR_351 = 7;
	public static final int ATTR_352 = 4;
	public static final int ATTR_353 = 26;
	public static final int ATTR_354 = 20;
	public static final int ATTR_355 = 3;
	public static final int ATTR_356 = 3;
	public static final int ATTR_357 = 3;
	public static final int ATTR_358 = 11;
	public static final int ATTR_359 = 65;
	public static final int ATTR_360 = 8;
	public static final int ATTR_361 = 5;
	public static final int ATTR_362 = 27;
	public static final int ATTR_363 = 21;
	public static final int ATTR_364 = 4;
	public static final int ATTR_365 = 4;
	public static final int ATTR_366 = 0;
	public static final int ATTR_367 = 4;
	public static final int ATTR_368 = 12;
	public static final int ATTR_369 = 66;
	public static final int ATTR_370 = 6;
	public static final int ATTR_371 = 28;
	public static final int ATTR_372 = 22;
	public static final int ATTR_373 = 5;
	public static final int ATTR_374 = 1;
	public static final int ATTR_375 = 5;
	public static final int ATTR_376 = 13;
	public static final int ATTR_377 = 67;
	public static final int ATTR_378 = 7;
	public static final int ATTR_379 = 29;
	public static final int ATTR_380 = 23;
	public static final int ATTR_381 = 7;
	public static final int ATTR_382 = 2;
	public static final int ATTR_383 = 6;
	public static final int ATTR_384 = 14;
	public static final int ATTR_385 = 68;
	public static final int ATTR_386 = 0;
	public static final int ATTR_387 = 8;
	public static final int ATTR_388 = 30;
	public static final int ATTR_389 = 8;
	public static final int ATTR_390 = 3;
	public static final int ATTR_391 = 7;
	public static final int ATTR_392 = 15;
	public static final int ATTR_393 = 69;
	public static final int ATTR_394 = 1;
	public static final int ATTR_395 = 9;
	public static final int ATTR_396 = 31;
	public static final int ATTR_397 = 0;
	public static final int ATTR_398 = 9;
	public static final int ATTR_399 = 4;
	public static final int ATTR_400 = 8;
	public static final int ATTR_401 = 16;
	public static final int ATTR_402 = 70;
	public static final int ATTR_403 = 2;
	public static final int ATTR_404 = 10;
	public static final int ATTR_405 = 32;
	public static final int ATTR_406 = 1;
	public static final int ATTR_407 = 10;
	public static final int ATTR_408 = 5;
	public static final int ATTR_409 = 9;
	public static final int ATTR_410 = 17;
	public static final int ATTR_411 = 71;
	public static final int ATTR_412 = 11;
	public static final int ATTR_413 = 33;
	public static final int ATTR_414 = 6;
	public static final int ATTR_415 = 10;
	public static final int ATTR_416 = 18;
	/**
	 * ATTR_417 is the last ATTR constant and closes the run above at 72.
	 */
	public static final int ATTR_417 = 72;
	/**
	 * STYLEABLE_1 holds 29 entries in ascending order, all in the upper range. Like each array
	 * field here, only the reference is final: the name always points at this one array, built
	 * once during class initialization, and every reader gets that same object.
	 */
	public static final int[] STYLEABLE_1 = new int[] { 2130968669, 2130968676,
			2130968677, 2130968962, 2130968963, 2130968964, 2130968965,
			2130968966, 2130968967, 2130969041, 2130969078, 2130969079,
			2130969126, 2130969265, 2130969273, 2130969281, 2130969282,
			2130969349, 2130969371, 2130969440, 2130969589, 2130969730,
			2130969845, 2130969879, 2130969880, 2130970052, 2130970056,
			2130970214, 2130970229 };
	/**
	 * STYLEABLE_2 and STYLEABLE_3 each hold one lower-range value. The 16842931 in STYLEABLE_2 is
	 * also the first entry of STYLEABLE_44, STYLEABLE_69 and STYLEABLE_102.
	 */
	public static final int[] STYLEABLE_2 = new int[] { 16842931 };
	public static final int[] STYLEABLE_3 = new int[] { 16843071 };
	/**
	 * STYLEABLE_4 has length 0, so reading any index of it throws ArrayIndexOutOfBoundsException
	 * and a loop over it runs zero times. Each new int[] {} creates its own object, so STYLEABLE_4
	 * == STYLEABLE_14 is false even though Arrays.equals reports the two as equal.
	 */
	public static final int[] STYLEABLE_4 = new int[] {};
	/**
	 * STYLEABLE_5 shares its first two entries, 2130968669 and 2130968676, and its last three,
	 * 2130969265, 2130970056 and 2130970229, with STYLEABLE_1. Only 2130968873 is its own.
	 */
	public static final int[] STYLEABLE_5 = new int[] { 2130968669, 2130968676,
			2130968873, 2130969265, 2130970056, 2130970229 };
	public static final int[] STYLEABLE_6 = new int[] { 2130969164, 2130969377 };
	/**
	 * STYLEABLE_7 is ascending, with one lower-range entry followed by seven upper-range entries.
	 * The pairs 2130969576 and 2130969577 are consecutive.
	 */
	public static final int[] STYLEABLE_7 = new int[] { 16842994, 2130968757,
			2130968760, 2130969576, 2130969577, 2130969725, 2130969972,
			2130969990 };
	/**
	 * STYLEABLE_8 holds six lower-range entries and has exactly the same contents as
	 * STYLEABLE_124. They are still two separate arrays, so == between them is false and writing
	 * an element of one leaves the other as it was.
	 */
	public static final int[] STYLEABLE_8 = new int[] { 16843036, 16843156,
			16843157, 16843158, 16843532, 16843533 };
	/**
	 * The value 16843161 ends STYLEABLE_9, is the only entry of STYLEABLE_125 and starts
	 * STYLEABLE_10. The other three entries of STYLEABLE_10, 16843849 to 16843851, are
	 * consecutive.
	 */
	public static final int[] STYLEABLE_9 = new int[] { 16842960, 16843161 };
	public static final int[] STYLEABLE_10 = new int[] { 16843161, 16843849,
			16843850, 16843851 };
	/**
	 * STYLEABLE_11 is ascending: three lower-range entries, then six upper-range ones that include
	 * the consecutive run 2130969562 to 2130969564.
	 */
	public static final int[] STYLEABLE_11 = new int[] { 16842964, 16843919,
			16844096, 2130969126, 2130969165, 2130969562, 2130969563,
			2130969564, 2130970036 };
	/**
	 * STYLEABLE_12 is made of two consecutive pairs, 2130970027 with 2130970028 and 2130970032
	 * with 2130970033.
	 */
	public static final int[] STYLEABLE_12 = new int[] { 2130970027, 2130970028,
			2130970032, 2130970033 };
	/**
	 * STYLEABLE_13 is three consecutive values, 2130969557 to 2130969559.
	 */
	public static final int[] STYLEABLE_13 = new int[] { 2130969557, 2130969558,
			2130969559 };
	/**
	 * STYLEABLE_14 is empty, like STYLEABLE_4, but it is a separate array object from it.
	 */
	public static final int[] STYLEABLE_14 = new int[] {};
	/**
	 * STYLEABLE_15 and STYLEABLE_16 each pair one lower-range entry with three upper-range ones.
	 * In STYLEABLE_16, 2130970204 to 2130970206 are consecutive.
	 */
	public static final int[] STYLEABLE_15 = new int[] { 16843033, 2130970015,
			2130970211, 2130970212 };
	public static final int[] STYLEABLE_16 = new int[] { 16843074, 2130970204,
			2130970205, 2130970206 };
	/**
	 * STYLEABLE_17 uses only the lower range, with the consecutive run 16843117 to 16843120 in the
	 * middle.
	 */
	public static final int[] STYLEABLE_17 = new int[] { 16842804, 16843117,
			16843118, 16843119, 16843120, 16843666, 16843667 };
	/**
	 * STYLEABLE_18 has 22 entries and starts with 16842804, as STYLEABLE_17, STYLEABLE_30,
	 * STYLEABLE_87, STYLEABLE_114, STYLEABLE_115, STYLEABLE_134 and STYLEABLE_136 also do. Its
	 * entries 2130969237, 2130969247, 2130970116 and 2130970177 are all of the upper-range values
	 * of STYLEABLE_131.
	 */
	public static final int[] STYLEABLE_18 = new int[] { 16842804, 2130968661,
			2130968662, 2130968663, 2130968664, 2130968665, 2130969099,
			2130969100, 2130969101, 2130969102, 2130969104, 2130969105,
			2130969106, 2130969107, 2130969130, 2130969199, 2130969237,
			2130969247, 2130969472, 2130969566, 2130970116, 2130970177 };
	/**
	 * STYLEABLE_19 is ascending. Its longest run covers 2130968579 to 2130968611 and leaves out
	 * only 2130968592, a value that STYLEABLE_91 contains. It ends with the ten consecutive values
	 * 2130970586 to 2130970595.
	 */
	public static final int[] STYLEABLE_19 = new int[] { 16842839, 16842926,
			2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
			2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
			2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
			2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
			2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
			2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
			2130968610, 2130968611, 2130968618, 2130968625, 2130968626,
			2130968627, 2130968628, 2130968658, 2130968719, 2130968740,
			2130968741, 2130968742, 2130968743, 2130968744, 2130968770,
			2130968771, 2130968809, 2130968820, 2130968888, 2130968889,
			2130968890, 2130968892, 2130968893, 2130968894, 2130968895,
			2130968921, 2130968923, 2130968945, 2130968977, 2130969066,
			2130969071, 2130969072, 2130969085, 2130969092, 2130969117,
			2130969118, 2130969122, 2130969123, 2130969125, 2130969281,
			2130969363, 2130969572, 2130969573, 2130969574, 2130969575,
			2130969578, 2130969579, 2130969580, 2130969581, 2130969582,
			2130969583, 2130969584, 2130969585, 2130969586, 2130969808,
			2130969809, 2130969810, 2130969844, 2130969846, 2130969888,
			2130969891, 2130969892, 2130969893, 2130969933, 2130969938,
			2130969940, 2130969941, 2130970002, 2130970003, 2130970077,
			2130970140, 2130970142, 2130970143, 2130970144, 2130970146,
			2130970147, 2130970148, 2130970149, 2130970161, 2130970162,
			2130970232, 2130970234, 2130970236, 2130970237, 2130970292,
			2130970586, 2130970587, 2130970588, 2130970589, 2130970590,
			2130970591, 2130970592, 2130970593, 2130970594, 2130970595 };
	/**
	 * STYLEABLE_20 holds 27 upper-range entries. Its run 2130968680 to 2130968696 skips
	 * 2130968685.
	 */
	public static final int[] STYLEABLE_20 = new int[] { 2130968656, 2130968670,
			2130968680, 2130968681, 2130968682, 2130968683, 2130968684,
			2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
			2130968691, 2130968692, 2130968693, 2130968694, 2130968695,
			2130968696, 2130969283, 2130969284, 2130969471, 2130969649,
			2130969656, 2130969780, 2130969783, 2130970289, 2130970290 };
	/**
	 * STYLEABLE_21 opens with one lower-range entry. Its last three, 2130970247, 2130970250 and
	 * 2130970255, sit close together near the top of the upper range.
	 */
	public static final int[] STYLEABLE_21 = new int[] { 16843065, 2130969270,
			2130969372, 2130969668, 2130969960, 2130969962, 2130970247,
			2130970250, 2130970255 };
	/**
	 * STYLEABLE_22 contains the seven consecutive values 2130969183 to 2130969189. It shares
	 * 2130969126 with STYLEABLE_1, STYLEABLE_11, STYLEABLE_47 and others.
	 */
	public static final int[] STYLEABLE_22 = new int[] { 2130968622, 2130968678,
			2130969126, 2130969183, 2130969184, 2130969185, 2130969186,
			2130969187, 2130969188, 2130969189, 2130969274, 2130969662,
			2130969729, 2130969800, 2130969802, 2130969803, 2130969904 };
	/**
	 * STYLEABLE_23 ends with the pair 2130969946 and 2130969954. That pair recurs in many later
	 * arrays and makes up the whole of STYLEABLE_84.
	 */
	public static final int[] STYLEABLE_23 = new int[] { 16843072, 2130968952,
			2130969434, 2130969946, 2130969954 };
	/**
	 * STYLEABLE_24 runs 2130968705 to 2130968709 and then 2130968711 to 2130968714, leaving out
	 * 2130968710. That value is the only entry of STYLEABLE_113.
	 */
	public static final int[] STYLEABLE_24 = new int[] { 16843039, 16843040,
			16843840, 2130968678, 2130968705, 2130968706, 2130968707,
			2130968708, 2130968709, 2130968711, 2130968712, 2130968713,
			2130968714, 2130969257, 2130969596, 2130969597, 2130969598,
			2130969800, 2130969802, 2130969803, 2130969807, 2130969946,
			2130969954, 2130969959 };
	/**
	 * STYLEABLE_25 holds a single upper-range value that appears in no other array here.
	 */
	public static final int[] STYLEABLE_25 = new int[] { 2130968634 };
	public static final int[] STYLEABLE_26 = new int[] { 2130969886, 2130969957 };
	/**
	 * STYLEABLE_27 starts with 16843071 and 16843072. Its entries 2130968968, 2130968969,
	 * 2130968971, 2130968972 and 2130968974 skip 2130968970 and 2130968973, and STYLEABLE_117
	 * holds both of those.
	 */
	public static final int[] STYLEABLE_27 = new int[] { 16843071, 16843072,
			2130968784, 2130968785, 2130968786, 2130968788, 2130968789,
			2130968790, 2130968968, 2130968969, 2130968971, 2130968972,
			2130968974 };
	/**
	 * STYLEABLE_28 is eleven consecutive values, 2130968792 to 2130968802, with no gaps.
	 */
	public static final int[] STYLEABLE_28 = new int[] { 2130968792, 2130968793,
			2130968794, 2130968795, 2130968796, 2130968797, 2130968798,
			2130968799, 2130968800, 2130968801, 2130968802 };
	/**
	 * STYLEABLE_29 pairs one lower-range entry with the three consecutive values 2130968806 to
	 * 2130968808.
	 */
	public static final int[] STYLEABLE_29 = new int[] { 16843016, 2130968806,
			2130968807, 2130968808 };
	/**
	 * STYLEABLE_30 opens with seven lower-range entries. It includes the consecutive run
	 * 2130968866 to 2130968872 and ends with the recurring pair 2130969946 and 2130969954,
	 * followed by three more upper-range values.
	 */
	public static final int[] STYLEABLE_30 = new int[] { 16842804, 16842901,
			16842904, 16842923, 16843039, 16843087, 16843237, 2130968812,
			2130968813, 2130968817, 2130968818, 2130968823, 2130968824,
			2130968825, 2130968829, 2130968830, 2130968831, 2130968832,
			2130968833, 2130968838, 2130968839, 2130968846, 2130968847,
			2130968848, 2130968850, 2130968866, 2130968867, 2130968868,
			2130968869, 2130968870, 2130968871, 2130968872, 2130969148,
			2130969271, 2130969350, 2130969355, 2130969910, 2130969946,
			2130969954, 2130969968, 2130970163, 2130970182 };
	/**
	 * STYLEABLE_31 holds only upper-range values. 2130969943 and 2130969993 also appear in
	 * STYLEABLE_76.
	 */
	public static final int[] STYLEABLE_31 = new int[] { 2130968811, 2130968842,
			2130968843, 2130968844, 2130969943, 2130969991, 2130969993 };
	public static final int[] STYLEABLE_32 = new int[] { 2130969373, 2130969375,
			2130969376 };
	public static final int[] STYLEABLE_33 = new int[] { 2130968862, 2130968865 };
	public static final int[] STYLEABLE_34 = new int[] { 2130968863, 2130969627,
			2130969944 };
	/**
	 * STYLEABLE_35 contains the eight consecutive values 2130969167 to 2130969174 and has 24
	 * entries in all.
	 */
	public static final int[] STYLEABLE_35 = new int[] { 2130968879, 2130968880,
			2130968881, 2130968975, 2130969167, 2130969168, 2130969169,
			2130969170, 2130969171, 2130969172, 2130969173, 2130969174,
			2130969182, 2130969249, 2130969655, 2130969922, 2130969924,
			2130970037, 2130970214, 2130970216, 2130970217, 2130970224,
			2130970228, 2130970231 };
	public static final int[] STYLEABLE_36 = new int[] { 2130969487, 2130969488 };
	/**
	 * STYLEABLE_37 mixes three lower-range entries with two upper-range ones. Its first entry,
	 * 16843173, also appears in STYLEABLE_59 and STYLEABLE_99.
	 */
	public static final int[] STYLEABLE_37 = new int[] { 16843173, 16843551,
			16844359, 2130968635, 2130969466 };
	/**
	 * STYLEABLE_38 shares 16843015, 2130968745 and 2130968775 with STYLEABLE_80. Its last entry,
	 * 2130968776, is not in that array.
	 */
	public static final int[] STYLEABLE_38 = new int[] { 16843015, 2130968745,
			2130968775, 2130968776 };
	/**
	 * STYLEABLE_39 holds every value from 2130969489 through 2130969534, as STYLEABLE_40 also
	 * does. STYLEABLE_42 lacks 2130969507 and 2130969530 from that run, and STYLEABLE_67 lacks
	 * 2130969523. These near-copies must be compared entry by entry, not assumed equal.
	 */
	public static final int[] STYLEABLE_39 = new int[] { 16842948, 16842960,
			16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
			16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
			16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
			16843840, 2130968641, 2130968644, 2130968700, 2130968701,
			2130968702, 2130968804, 2130968957, 2130968958, 2130969098,
			2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
			2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
			2130969227, 2130969228, 2130969229, 2130969231, 2130969232,
			2130969233, 2130969234, 2130969235, 2130969260, 2130969489,
			2130969490, 2130969491, 2130969492, 2130969493, 2130969494,
			2130969495, 2130969496, 2130969497, 2130969498, 2130969499,
			2130969500, 2130969501, 2130969502, 2130969503, 2130969504,
			2130969505, 2130969506, 2130969507, 2130969508, 2130969509,
			2130969510, 2130969511, 2130969512, 2130969513, 2130969514,
			2130969515, 2130969516, 2130969517, 2130969518, 2130969519,
			2130969520, 2130969521, 2130969522, 2130969523, 2130969524,
			2130969525, 2130969526, 2130969527, 2130969528, 2130969529,
			2130969530, 2130969531, 2130969532, 2130969533, 2130969534,
			2130969536, 2130969537, 2130969541, 2130969542, 2130969543,
			2130969544, 2130969545, 2130969546, 2130969547, 2130969550,
			2130969561, 2130969719, 2130969720, 2130969816, 2130969824,
			2130969837, 2130969881, 2130969882, 2130969883, 2130970258,
			2130970260, 2130970262, 2130970298 };
	/**
	 * STYLEABLE_40, like STYLEABLE_39 and STYLEABLE_42, covers 2130969217 to 2130969235 but skips
	 * 2130969231's neighbour 2130969230. It also holds the full run 2130969489 to 2130969534.
	 */
	public static final int[] STYLEABLE_40 = new int[] { 16842948, 16842965,
			16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
			16842997, 16842998, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843699, 16843700,
			16843701, 16843702, 16843840, 16844091, 16844092, 2130968700,
			2130968701, 2130968702, 2130968804, 2130968854, 2130968855,
			2130968856, 2130968857, 2130968858, 2130968954, 2130968957,
			2130968958, 2130969217, 2130969218, 2130969219, 2130969220,
			2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
			2130969226, 2130969227, 2130969228, 2130969229, 2130969231,
			2130969232, 2130969233, 2130969234, 2130969235, 2130969260,
			2130969480, 2130969489, 2130969490, 2130969491, 2130969492,
			2130969493, 2130969494, 2130969495, 2130969496, 2130969497,
			2130969498, 2130969499, 2130969500, 2130969501, 2130969502,
			2130969503, 2130969504, 2130969505, 2130969506, 2130969507,
			2130969508, 2130969509, 2130969510, 2130969511, 2130969512,
			2130969513, 2130969514, 2130969515, 2130969516, 2130969517,
			2130969518, 2130969519, 2130969520, 2130969521, 2130969522,
			2130969523, 2130969524, 2130969525, 2130969526, 2130969527,
			2130969528, 2130969529, 2130969530, 2130969531, 2130969532,
			2130969533, 2130969534, 2130969536, 2130969537, 2130969541,
			2130969542, 2130969543, 2130969544, 2130969545, 2130969546,
			2130969547, 2130969550, 2130969555, 2130969561 };
	/**
	 * STYLEABLE_41 holds two upper-range values, 2130968960 and 2130969833.
	 */
	public static final int[] STYLEABLE_41 = new int[] { 2130968960, 2130969833 };
	/**
	 * STYLEABLE_42 repeats most of STYLEABLE_39 but drops 2130969507 and 2130969530 and adds
	 * 16843189, 16843190, 2130968953 and 2130969063.
	 */
	public static final int[] STYLEABLE_42 = new int[] { 16842948, 16842960,
			16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
			16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
			16843190, 16843551, 16843552, 16843553, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
			16843702, 16843770, 16843840, 2130968641, 2130968644, 2130968700,
			2130968701, 2130968702, 2130968804, 2130968953, 2130968957,
			2130968958, 2130969063, 2130969098, 2130969217, 2130969218,
			2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
			2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
			2130969229, 2130969231, 2130969232, 2130969233, 2130969234,
			2130969235, 2130969260, 2130969489, 2130969490, 2130969491,
			2130969492, 2130969493, 2130969494, 2130969495, 2130969496,
			2130969497, 2130969498, 2130969499, 2130969500, 2130969501,
			2130969502, 2130969503, 2130969504, 2130969505, 2130969506,
			2130969508, 2130969509, 2130969510, 2130969511, 2130969512,
			2130969513, 2130969514, 2130969515, 2130969516, 2130969517,
			2130969518, 2130969519, 2130969520, 2130969521, 2130969522,
			2130969523, 2130969524, 2130969525, 2130969526, 2130969527,
			2130969528, 2130969529, 2130969531, 2130969532, 2130969533,
			2130969534, 2130969536, 2130969537, 2130969541, 2130969542,
			2130969543, 2130969544, 2130969545, 2130969546, 2130969547,
			2130969550, 2130969561, 2130969719, 2130969720, 2130969816,
			2130969824, 2130969837, 2130969883, 2130970260, 2130970262 };
	public static final int[] STYLEABLE_43 = new int[] { 2130969465, 2130970035 };
	/**
	 * STYLEABLE_44 starts with the same lower-range value as STYLEABLE_2. It also contains
	 * 2130969535, which falls just past the long run that STYLEABLE_39 covers.
	 */
	public static final int[] STYLEABLE_44 = new int[] { 16842931, 2130969484,
			2130969485, 2130969486, 2130969535, 2130969548, 2130969549 };
	/**
	 * STYLEABLE_45 has the run 2130969035 to 2130969044 with 2130969041 left out. That value
	 * appears in STYLEABLE_1.
	 */
	public static final int[] STYLEABLE_45 = new int[] { 2130968655, 2130969035,
			2130969036, 2130969037, 2130969038, 2130969039, 2130969040,
			2130969042, 2130969043, 2130969044, 2130969664 };
	public static final int[] STYLEABLE_46 = new int[] { 2130968652, 2130968653,
			2130968697, 2130968887, 2130969103, 2130969254, 2130970001,
			2130970188 };
	/**
	 * STYLEABLE_47 holds only 2130969126, which also appears in STYLEABLE_1, 11, 22, 48, 50, 75,
	 * 100, 102, 114 and 121.
	 */
	public static final int[] STYLEABLE_47 = new int[] { 2130969126 };
	public static final int[] STYLEABLE_48 = new int[] { 2130968878, 2130969126,
			2130969175, 2130969176, 2130969271, 2130969968, 2130969982 };
	/**
	 * STYLEABLE_49 holds 2130968703 and 2130968704. STYLEABLE_51 holds just the first of these
	 * two.
	 */
	public static final int[] STYLEABLE_49 = new int[] { 2130968703, 2130968704 };
	/**
	 * STYLEABLE_50 opens with one lower-range entry, contains the consecutive run 2130969390 to
	 * 2130969396 and includes the recurring pair 2130969946 and 2130969954.
	 */
	public static final int[] STYLEABLE_50 = new int[] { 16842766, 2130968678,
			2130968679, 2130968718, 2130969126, 2130969148, 2130969190,
			2130969191, 2130969271, 2130969285, 2130969390, 2130969391,
			2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
			2130969653, 2130969864, 2130969910, 2130969946, 2130969954,
			2130969968, 2130970280 };
	public static final int[] STYLEABLE_51 = new int[] { 2130968703 };
	public static final int[] STYLEABLE_52 = new int[] { 2130969451, 2130969567 };
	/**
	 * STYLEABLE_53 is seven consecutive values, 2130969238 to 2130969244.
	 */
	public static final int[] STYLEABLE_53 = new int[] { 2130969238, 2130969239,
			2130969240, 2130969241, 2130969242, 2130969243, 2130969244 };
	/**
	 * STYLEABLE_54 starts with five lower-range entries. Among its upper-range ones is 2130969247,
	 * which STYLEABLE_18 and STYLEABLE_131 also hold.
	 */
	public static final int[] STYLEABLE_54 = new int[] { 16844082, 16844083,
			16844095, 16844143, 16844144, 2130969236, 2130969246, 2130969247,
			2130969248, 2130970267 };
	public static final int[] STYLEABLE_55 = new int[] { 16843017, 16843264,
			2130969251 };
	/**
	 * STYLEABLE_56 and STYLEABLE_57 hold only lower-range values. STYLEABLE_57 is STYLEABLE_56
	 * without its middle entry, 16842960.
	 */
	public static final int[] STYLEABLE_56 = new int[] { 16842755, 16842960,
			16842961 };
	public static final int[] STYLEABLE_57 = new int[] { 16842755, 16842961 };
	/**
	 * STYLEABLE_58 holds twelve entries, all in the lower range, including the consecutive run
	 * 16844048 to 16844051.
	 */
	public static final int[] STYLEABLE_58 = new int[] { 16843165, 16843166,
			16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
			16844048, 16844049, 16844050, 16844051 };
	public static final int[] STYLEABLE_59 = new int[] { 16843173, 16844052 };
	/**
	 * STYLEABLE_60 has 14 entries and ends with 2130970578.
	 */
	public static final int[] STYLEABLE_60 = new int[] { 2130968637, 2130968715,
			2130968737, 2130968976, 2130969030, 2130969364, 2130969365,
			2130969366, 2130969368, 2130969796, 2130969912, 2130969913,
			2130969915, 2130970578 };
	/**
	 * STYLEABLE_61 holds eight upper-range values. All but 2130969805 also appear in STYLEABLE_24.
	 */
	public static final int[] STYLEABLE_61 = new int[] { 2130969596, 2130969597,
			2130969598, 2130969800, 2130969802, 2130969803, 2130969805,
			2130969807 };
	/**
	 * STYLEABLE_62 begins with the ten consecutive values 16843551 to 16843560. STYLEABLE_137
	 * repeats all of them except 16843551.
	 */
	public static final int[] STYLEABLE_62 = new int[] { 16843551, 16843552,
			16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130969034, 2130969253,
			2130969719, 2130969721, 2130970258, 2130970260, 2130970262 };
	/**
	 * STYLEABLE_63 and STYLEABLE_65 each hold 21 entries and share their first 16. Only the tails
	 * differ: 2130970580 to 2130970584 here, against 2130970579 to 2130970583 there.
	 */
	public static final int[] STYLEABLE_63 = new int[] { 16843551, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130969034, 2130969253, 2130969719, 2130969721,
			2130970260, 2130970262, 2130970580, 2130970581, 2130970582,
			2130970583, 2130970584 };
	/**
	 * STYLEABLE_64 holds twelve upper-range values. Its run 2130969818 to 2130969821 is
	 * consecutive.
	 */
	public static final int[] STYLEABLE_64 = new int[] { 2130969034, 2130969098,
			2130969253, 2130969463, 2130969721, 2130969816, 2130969818,
			2130969819, 2130969820, 2130969821, 2130969994, 2130970260 };
	public static final int[] STYLEABLE_65 = new int[] { 16843551, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130969034, 2130969253, 2130969719, 2130969721,
			2130970260, 2130970262, 2130970579, 2130970580, 2130970581,
			2130970582, 2130970583 };
	/**
	 * STYLEABLE_66 ends with two consecutive triples, 2130970264 to 2130970266 and 2130970294 to
	 * 2130970296.
	 */
	public static final int[] STYLEABLE_66 = new int[] { 2130969253, 2130969721,
			2130969722, 2130969723, 2130969784, 2130969786, 2130969787,
			2130970264, 2130970265, 2130970266, 2130970294, 2130970295,
			2130970296 };
	/**
	 * STYLEABLE_67 covers the run 2130969489 to 2130969534 except 2130969523. That missing value
	 * appears in STYLEABLE_107.
	 */
	public static final int[] STYLEABLE_67 = new int[] { 16842948, 16842996,
			16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
			16843702, 2130968700, 2130968701, 2130968702, 2130968804,
			2130968957, 2130968958, 2130969260, 2130969489, 2130969490,
			2130969491, 2130969492, 2130969493, 2130969494, 2130969495,
			2130969496, 2130969497, 2130969498, 2130969499, 2130969500,
			2130969501, 2130969502, 2130969503, 2130969504, 2130969505,
			2130969506, 2130969507, 2130969508, 2130969509, 2130969510,
			2130969511, 2130969512, 2130969513, 2130969514, 2130969515,
			2130969516, 2130969517, 2130969518, 2130969519, 2130969520,
			2130969521, 2130969522, 2130969524, 2130969525, 2130969526,
			2130969527, 2130969528, 2130969529, 2130969530, 2130969531,
			2130969532, 2130969533, 2130969534, 2130969536, 2130969537,
			2130969541, 2130969542, 2130969543, 2130969544, 2130969545,
			2130969546, 2130969547, 2130969550, 2130969561, 2130969651,
			2130969658, 2130969667, 2130969671 };
	/**
	 * STYLEABLE_68 contains the three consecutive lower-range values 16843046 to 16843048.
	 */
	public static final int[] STYLEABLE_68 = new int[] { 16842927, 16842948,
			16843046, 16843047, 16843048, 2130969079, 2130969090, 2130969660,
			2130969966 };
	/**
	 * STYLEABLE_69 holds four entries, all in the lower range.
	 */
	public static final int[] STYLEABLE_69 = new int[] { 16842931, 16842996,
			16842997, 16843137 };
	public static final int[] STYLEABLE_70 = new int[] { 2130969370, 2130969374 };
	public static final int[] STYLEABLE_71 = new int[] { 16843436, 16843437 };
	/**
	 * STYLEABLE_72 is the run 2130968671 to 2130968674 plus 2130968678. That value is also found
	 * in many other arrays, such as STYLEABLE_50 and STYLEABLE_141.
	 */
	public static final int[] STYLEABLE_72 = new int[] { 2130968671, 2130968672,
			2130968673, 2130968674, 2130968678 };
	/**
	 * STYLEABLE_73 is six consecutive values, 2130969599 to 2130969604.
	 */
	public static final int[] STYLEABLE_73 = new int[] { 2130969599, 2130969600,
			2130969601, 2130969602, 2130969603, 2130969604 };
	public static final int[] STYLEABLE_74 = new int[] { 16843296, 16843916,
			2130969116, 2130969986, 2130969987, 2130969988, 2130969989 };
	/**
	 * STYLEABLE_75 contains 16843191 to 16843194, the same four lower-range entries that open
	 * STYLEABLE_78.
	 */
	public static final int[] STYLEABLE_75 = new int[] { 16842964, 16843191,
			16843192, 16843193, 16843194, 16843237, 2130968678, 2130968679,
			2130968986, 2130969126, 2130969349, 2130969351, 2130969352,
			2130969353, 2130969356, 2130969357, 2130969910, 2130969946,
			2130969954, 2130970041, 2130970042, 2130970230 };
	public static final int[] STYLEABLE_76 = new int[] { 16842766, 2130968810,
			2130969943, 2130969993 };
	/**
	 * STYLEABLE_77 ends with 2130970600 to 2130970602. These are still below Integer.MAX_VALUE of
	 * 2147483647, so they fit as plain int literals without a long suffix.
	 */
	public static final int[] STYLEABLE_77 = new int[] { 16843277, 2130968678,
			2130969048, 2130969049, 2130969050, 2130969051, 2130969736,
			2130969889, 2130970600, 2130970601, 2130970602 };
	public static final int[] STYLEABLE_78 = new int[] { 16843191, 16843192,
			16843193, 16843194, 2130969432, 2130969444, 2130969445, 2130969452,
			2130969453, 2130969458 };
	public static final int[] STYLEABLE_79 = new int[] { 16843237, 2130968787,
			2130968812, 2130968814, 2130968815, 2130968816, 2130968817,
			2130969910, 2130969946, 2130969954, 2130970029, 2130970041,
			2130970042 };
	/**
	 * STYLEABLE_80 contains both entries of STYLEABLE_83, 2130968775 and 2130970283. It ends with
	 * 2130970283, the only entry of STYLEABLE_128.
	 */
	public static final int[] STYLEABLE_80 = new int[] { 16843015, 2130968745,
			2130968756, 2130968758, 2130968759, 2130968775, 2130968803,
			2130968819, 2130969152, 2130969159, 2130970283 };
	public static final int[] STYLEABLE_81 = new int[] { 2130970030, 2130970031 };
	public static final int[] STYLEABLE_82 = new int[] { 2130969080, 2130969087,
			2130969088, 2130969091, 2130969473 };
	public static final int[] STYLEABLE_83 = new int[] { 2130968775, 2130970283 };
	/**
	 * STYLEABLE_84 consists of just the pair 2130969946 and 2130969954 that many larger arrays
	 * here also contain.
	 */
	public static final int[] STYLEABLE_84 = new int[] { 2130969946, 2130969954 };
	public static final int[] STYLEABLE_85 = new int[] { 2130970191, 2130970192,
			2130970193, 2130970194, 2130970251, 2130970252, 2130970253 };
	/**
	 * STYLEABLE_86 and STYLEABLE_87 differ only in their first entry and share 16844159 and
	 * 2130969566.
	 */
	public static final int[] STYLEABLE_86 = new int[] { 16843958, 16844159,
			2130969566 };
	public static final int[] STYLEABLE_87 = new int[] { 16842804, 16844159,
			2130969566 };
	public static final int[] STYLEABLE_88 = new int[] { 2130968678, 2130968864,
			2130969464 };
	public static final int[] STYLEABLE_89 = new int[] { 2130969590, 2130969592,
			2130969729, 2130970053, 2130970215 };
	/**
	 * STYLEABLE_90 shares five of its six entries with STYLEABLE_91. The exception is 16843232,
	 * which STYLEABLE_91 lacks.
	 */
	public static final int[] STYLEABLE_90 = new int[] { 16842766, 16842960,
			16843156, 16843230, 16843231, 16843232 };
	public static final int[] STYLEABLE_91 = new int[] { 16842754, 16842766,
			16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
			16843234, 16843235, 16843236, 16843237, 16843375, 2130968592,
			2130968612, 2130968614, 2130968636, 2130968961, 2130969356,
			2130969357, 2130969782, 2130969961, 2130970239 };
	public static final int[] STYLEABLE_92 = new int[] { 16842926, 16843052,
			16843053, 16843054, 16843055, 16843056, 16843057, 2130969863,
			2130970046 };
	/**
	 * STYLEABLE_93 is six consecutive values, 2130969673 to 2130969678.
	 */
	public static final int[] STYLEABLE_93 = new int[] { 2130969673, 2130969674,
			2130969675, 2130969676, 2130969677, 2130969678 };
	public static final int[] STYLEABLE_94 = new int[] { 2130968641, 2130968644,
			2130969098, 2130969718, 2130969720, 2130969816, 2130969881,
			2130969882, 2130969883, 2130970260 };
	public static final int[] STYLEABLE_95 = new int[] { 2130969785, 2130969788 };
	public static final int[] STYLEABLE_96 = new int[] { 2130968649, 2130969031,
			2130969480, 2130969679, 2130969719, 2130969969 };
	public static final int[] STYLEABLE_97 = new int[] { 2130969052, 2130969481 };
	/**
	 * STYLEABLE_98 is three consecutive values, 2130970113 to 2130970115.
	 */
	public static final int[] STYLEABLE_98 = new int[] { 2130970113, 2130970114,
			2130970115 };
	public static final int[] STYLEABLE_99 = new int[] { 16843093, 16843097,
			16843173, 2130969595, 2130969946 };
	public static final int[] STYLEABLE_100 = new int[] { 2130968616, 2130968678,
			2130969126, 2130969430, 2130969431, 2130969436, 2130969437,
			2130969441, 2130969442, 2130969443, 2130969455, 2130969456,
			2130969457, 2130969458, 2130969470, 2130969661 };
	public static final int[] STYLEABLE_101 = new int[] { 2130969264, 2130969439,
			2130969663, 2130969800, 2130969805, 2130969807, 2130969946,
			2130969954 };
	/**
	 * STYLEABLE_102 opens with four lower-range entries and includes the consecutive run
	 * 2130969443 to 2130969450.
	 */
	public static final int[] STYLEABLE_102 = new int[] { 16842931, 16842964,
			16842973, 16843039, 2130968721, 2130969087, 2130969088, 2130969114,
			2130969126, 2130969264, 2130969431, 2130969433, 2130969435,
			2130969436, 2130969437, 2130969438, 2130969443, 2130969444,
			2130969445, 2130969446, 2130969447, 2130969448, 2130969449,
			2130969450, 2130969454, 2130969456, 2130969458, 2130969459,
			2130969661, 2130969946, 2130969954, 2130970047, 2130970048,
			2130970049, 2130970050, 2130970240 };
	public static final int[] STYLEABLE_103 = new int[] { 2130968861, 2130970111 };
	public static final int[] STYLEABLE_104 = new int[] { 2130968657, 2130969095,
			2130969096, 2130969097, 2130969565, 2130969646, 2130969657,
			2130969724, 2130969734, 2130969790, 2130969911, 2130970010,
			2130970011, 2130970012, 2130970013, 2130970014, 2130970242,
			2130970243, 2130970244 };
	public static final int[] STYLEABLE_105 = new int[] { 16843126, 16843465,
			2130969795 };
	public static final int[] STYLEABLE_106 = new int[] { 2130970026 };
	/**
	 * STYLEABLE_107 holds 2130969523, the value STYLEABLE_67 lacks, and 2130970298, the last entry
	 * of STYLEABLE_39.
	 */
	public static final int[] STYLEABLE_107 = new int[] { 16842972, 16843551,
			2130969523, 2130969719, 2130970298 };
	public static final int[] STYLEABLE_108 = new int[] { 2130969627 };
	public static final int[] STYLEABLE_109 = new int[] { 2130969669, 2130970288 };
	public static final int[] STYLEABLE_110 = new int[] { 2130969799, 2130969806 };
	public static final int[] STYLEABLE_111 = new int[] { 16842948, 16842987,
			16842993, 2130969192, 2130969193, 2130969194, 2130969195,
			2130969196, 2130969482, 2130969909, 2130969999, 2130970016 };
	public static final int[] STYLEABLE_112 = new int[] { 2130969383 };
	/**
	 * STYLEABLE_113 holds only 2130968710, the value that the run in STYLEABLE_24 skips.
	 */
	public static final int[] STYLEABLE_113 = new int[] { 2130968710 };
	public static final int[] STYLEABLE_114 = new int[] { 16842804, 16843087,
			16843088, 2130968678, 2130969053, 2130969056, 2130969126,
			2130969250, 2130969272, 2130969729, 2130970041, 2130970042,
			2130970213 };
	public static final int[] STYLEABLE_115 = new int[] { 16842804, 16842970,
			16843039, 16843087, 16843088, 16843296, 16843364, 2130968642,
			2130968643, 2130968660, 2130968668, 2130968678, 2130968866,
			2130968950, 2130969055, 2130969258, 2130969264, 2130969272,
			2130969358, 2130969479, 2130969884, 2130969885, 2130969930,
			2130969931, 2130969932, 2130970051, 2130970060, 2130970281,
			2130970300 };
	/**
	 * STYLEABLE_116 covers 2130968981 to 2130968991 with 2130968986 left out, giving ten entries.
	 */
	public static final int[] STYLEABLE_116 = new int[] { 2130968981, 2130968982,
			2130968983, 2130968984, 2130968985, 2130968987, 2130968988,
			2130968989, 2130968990, 2130968991 };
	/**
	 * STYLEABLE_117 covers 2130968968 to 2130968974 without gaps, so it includes the two values
	 * that STYLEABLE_27 skips.
	 */
	public static final int[] STYLEABLE_117 = new int[] { 2130968968, 2130968969,
			2130968970, 2130968971, 2130968972, 2130968973, 2130968974,
			2130969946, 2130969954, 2130970041, 2130970042 };
	public static final int[] STYLEABLE_118 = new int[] { 16843039, 16843040,
			16843840, 2130968678, 2130968705, 2130968980, 2130969946, 2130969954 };
	public static final int[] STYLEABLE_119 = new int[] { 16842766, 16842788,
			16843078, 16843486, 16843487, 2130969261, 2130969262, 2130969468,
			2130969469, 2130969670, 2130970189, 2130970190, 2130970195,
			2130970196, 2130970197, 2130970201, 2130970202, 2130970203,
			2130970207, 2130970208, 2130970209, 2130970247, 2130970248,
			2130970249, 2130970254 };
	public static final int[] STYLEABLE_120 = new int[] { 2130969996, 2130969997,
			2130969998 };
	public static final int[] STYLEABLE_121 = new int[] { 16843039, 2130968613,
			2130968645, 2130968675, 2130968678, 2130968679, 2130969126,
			2130969647, 2130969946, 2130969954 };
	public static final int[] STYLEABLE_122 = new int[] { 16842930, 16843126,
			16843131, 16843362, 2130969845 };
	public static final int[] STYLEABLE_123 = new int[] { 16842960, 2130968959 };
	/**
	 * STYLEABLE_124 has the same contents as STYLEABLE_8 but is a separate array. A comparison
	 * needs Arrays.equals, since == between them is false.
	 */
	public static final int[] STYLEABLE_124 = new int[] { 16843036, 16843156,
			16843157, 16843158, 16843532, 16843533 };
	public static final int[] STYLEABLE_125 = new int[] { 16843161 };
	public static final int[] STYLEABLE_126 = new int[] { 2130969057 };
	public static final int[] STYLEABLE_127 = new int[] { 16843044, 16843045,
			16843074, 2130969971, 2130970009, 2130970073, 2130970074,
			2130970078, 2130970198, 2130970199, 2130970200, 2130970246,
			2130970256, 2130970257 };
	public static final int[] STYLEABLE_128 = new int[] { 2130970283 };
	public static final int[] STYLEABLE_129 = new int[] { 16842754, 16842994,
			16843087 };
	/**
	 * STYLEABLE_130 covers 2130970081 to 2130970109 without 2130970103 and 2130970106, giving 27
	 * entries.
	 */
	public static final int[] STYLEABLE_130 = new int[] { 2130970081, 2130970082,
			2130970083, 2130970084, 2130970085, 2130970086, 2130970087,
			2130970088, 2130970089, 2130970090, 2130970091, 2130970092,
			2130970093, 2130970094, 2130970095, 2130970096, 2130970097,
			2130970098, 2130970099, 2130970100, 2130970101, 2130970102,
			2130970104, 2130970105, 2130970107, 2130970108, 2130970109 };
	/**
	 * STYLEABLE_131 has twelve lower-range entries followed by four upper-range ones, and
	 * STYLEABLE_18 also holds all four of those.
	 */
	public static final int[] STYLEABLE_131 = new int[] { 16842901, 16842902,
			16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
			16843107, 16843108, 16843692, 16844165, 2130969237, 2130969247,
			2130970116, 2130970177 };
	public static final int[] STYLEABLE_132 = new int[] { 2130970171 };
	/**
	 * STYLEABLE_133 contains the eleven consecutive values 2130968726 to 2130968736 and the
	 * recurring pair 2130969946 and 2130969954.
	 */
	public static final int[] STYLEABLE_133 = new int[] { 16842766, 16842906,
			16843039, 16843071, 16843088, 16843095, 16843098, 2130968726,
			2130968727, 2130968728, 2130968729, 2130968730, 2130968731,
			2130968732, 2130968733, 2130968734, 2130968735, 2130968736,
			2130968992, 2130968993, 2130968994, 2130968995, 2130968996,
			2130968997, 2130969032, 2130969033, 2130969137, 2130969138,
			2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
			2130969144, 2130969153, 2130969154, 2130969155, 2130969156,
			2130969157, 2130969158, 2130969161, 2130969162, 2130969166,
			2130969266, 2130969267, 2130969268, 2130969269, 2130969277,
			2130969278, 2130969279, 2130969280, 2130969811, 2130969812,
			2130969813, 2130969814, 2130969815, 2130969830, 2130969831,
			2130969832, 2130969859, 2130969860, 2130969861, 2130969946,
			2130969954, 2130970019, 2130970020, 2130970021, 2130970022,
			2130970023, 2130970024, 2130970025, 2130970057, 2130970058,
			2130970059 };
	public static final int[] STYLEABLE_134 = new int[] { 16842804, 2130969145,
			2130969146 };
	/**
	 * STYLEABLE_135 shares the six consecutive values 2130968962 to 2130968967 with STYLEABLE_1.
	 */
	public static final int[] STYLEABLE_135 = new int[] { 16842927, 16843072,
			2130968755, 2130968876, 2130968877, 2130968962, 2130968963,
			2130968964, 2130968965, 2130968966, 2130968967, 2130969589,
			2130969591, 2130969648, 2130969661, 2130969727, 2130969728,
			2130969845, 2130970052, 2130970054, 2130970055, 2130970214,
			2130970218, 2130970219, 2130970220, 2130970221, 2130970222,
			2130970223, 2130970226, 2130970227 };
	public static final int[] STYLEABLE_136 = new int[] { 16842804, 16842904,
			16842965, 16842998, 16843071, 16843072, 16843087, 2130968678 };
	/**
	 * STYLEABLE_137 is STYLEABLE_62's opening run without 16843551, followed by 16843770, 16843840
	 * and one upper-range value.
	 */
	public static final int[] STYLEABLE_137 = new int[] { 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130970258 };
	public static final int[] STYLEABLE_138 = new int[] { 16842960, 2130968666,
			2130968955, 2130968956, 2130969120, 2130969481, 2130969716,
			2130969816, 2130970017, 2130970259, 2130970261 };
	public static final int[] STYLEABLE_139 = new int[] { 2130968959, 2130969900,
			2130969901, 2130969902, 2130969903 };
	public static final int[] STYLEABLE_140 = new int[] { 16842752, 16842970,
			2130969801, 2130969804, 2130970187 };
	public static final int[] STYLEABLE_141 = new int[] { 16842964, 2130968678,
			2130968679 };
	/**
	 * STYLEABLE_142 holds only 16842948, the first entry of STYLEABLE_39, STYLEABLE_40,
	 * STYLEABLE_42, STYLEABLE_67 and STYLEABLE_111.
	 */
	public static final int[] STYLEABLE_142 = new int[] { 16842948 };
	/**
	 * STYLEABLE_143 is the last array and holds three lower-range entries. It starts with
	 * 16842960, as STYLEABLE_123 and STYLEABLE_138 also do.
	 */
	public static final int[] STYLEABLE_143 = new int[] { 16842960, 16842994,
			16842995 };

}
