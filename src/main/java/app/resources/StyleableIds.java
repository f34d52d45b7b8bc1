/*
 * Holds two kinds of fixed tables and no methods: int constants that are array positions, and int
 * arrays of attribute ids that those positions are read against. A reader takes one array and one
 * index constant and gets the element at that position. An index is meaningful only against the
 * array it was written for, because the same id sits at different positions in different arrays.
 * The int constants are compile-time constants. Each array is built once when the class is first
 * initialized and is then shared through its static field.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the attribute index constants used to read them.
 */
public final class StyleableIds {

   /**
    * attrIndexA holds 4, the same as attrIndexM, and equal values recur throughout this list. A
    * value therefore does not in general identify one constant. Two constants with equal values
    * also cannot both be case labels in one switch, because Java rejects duplicate labels.
    */
   public static final int attrIndexA = 4;
   /**
    * Each constant is a static final int set from a literal, which makes it a compile-time
    * constant. javac copies the number into every class that reads it, so a changed value reaches
    * those classes only when they are recompiled.
    */
   public static final int attrIndexA0 = 20;
   public static final int attrIndexA2 = 8;
   /**
    * attrIndexA3 and attrIndexA4 both hold 0, the first position. 0 is in range for every array in
    * this class except attrIdsEmpty, including one-element arrays such as attrIdsSetB and
    * attrIdsA1.
    */
   public static final int attrIndexA3 = 0;
   public static final int attrIndexA4 = 0;
   /**
    * attrIndexA5 is 18, so any array it is read against needs at least 19 elements. attrIdsSetA,
    * with 29 elements at positions 0 to 28, is long enough. attrIdsSetG, with 8, would throw
    * ArrayIndexOutOfBoundsException.
    */
   public static final int attrIndexA5 = 18;
   public static final int attrIndexB = 5;
   public static final int attrIndexB0 = 21;
   public static final int attrIndexB2 = 9;
   public static final int attrIndexB3 = 1;
   public static final int attrIndexB4 = 1;
   public static final int attrIndexB5 = 19;
   /**
    * attrIndexC is 6, which reads the seventh element because positions count from 0. It holds the
    * same value as attrIndexO.
    */
   public static final int attrIndexC = 6;
   public static final int attrIndexC0 = 22;
   public static final int attrIndexC2 = 10;
   public static final int attrIndexC3 = 2;
   public static final int attrIndexC4 = 2;
   public static final int attrIndexC5 = 20;
   public static final int attrIndexD = 7;
   public static final int attrIndexD0 = 23;
   public static final int attrIndexD1 = 0;
   public static final int attrIndexD2 = 11;
   public static final int attrIndexD4 = 3;
   public static final int attrIndexD5 = 21;
   public static final int attrIndexE = 8;
   public static final int attrIndexE0 = 24;
   public static final int attrIndexE1 = 1;
   public static final int attrIndexE2 = 12;
   public static final int attrIndexE4 = 4;
   public static final int attrIndexE5 = 22;
   public static final int attrIndexF0 = 25;
   public static final int attrIndexF2 = 13;
   /**
    * attrIndexF3 to attrIndexJ3 hold 0 to 4 in step. If an id is inserted into their array before
    * one of these positions, that constant and every later one in the run must rise by one to keep
    * reading the same id.
    */
   public static final int attrIndexF3 = 0;
   public static final int attrIndexF4 = 5;
   public static final int attrIndexF5 = 23;
   public static final int attrIndexG0 = 26;
   public static final int attrIndexG2 = 14;
   public static final int attrIndexG3 = 1;
   public static final int attrIndexG4 = 6;
   public static final int attrIndexG5 = 24;
   public static final int attrIndexH0 = 27;
   public static final int attrIndexH1 = 0;
   public static final int attrIndexH2 = 15;
   public static final int attrIndexH3 = 2;
   public static final int attrIndexH4 = 7;
   public static final int attrIndexH5 = 25;
   /**
    * attrIndexI to attrIndexZ run from 0 to 17 in step, so attrIndexZ equals attrIndexI plus 17.
    * attrIndexA to attrIndexE (4 to 8) hold the same values as attrIndexM to attrIndexQ.
    */
   public static final int attrIndexI = 0;
   public static final int attrIndexI0 = 28;
   public static final int attrIndexI2 = 16;
   public static final int attrIndexI3 = 3;
   public static final int attrIndexI5 = 26;
   public static final int attrIndexJ = 1;
   public static final int attrIndexJ0 = 29;
   public static final int attrIndexJ1 = 0;
   /**
    * attrIndexJ2 jumps to 19 from attrIndexI2's 16. A value skipped between neighbouring names
    * does not mean the array lacks that position, only that no neighbouring constant names it.
    */
   public static final int attrIndexJ2 = 19;
   public static final int attrIndexJ3 = 4;
   public static final int attrIndexJ5 = 27;
   public static final int attrIndexK = 2;
   public static final int attrIndexK0 = 30;
   public static final int attrIndexK1 = 1;
   public static final int attrIndexK2 = 20;
   public static final int attrIndexK5 = 28;
   public static final int attrIndexL = 3;
   public static final int attrIndexL0 = 31;
   public static final int attrIndexL5 = 29;
   public static final int attrIndexM = 4;
   public static final int attrIndexM0 = 32;
   public static final int attrIndexM2 = 0;
   public static final int attrIndexM5 = 30;
   public static final int attrIndexN = 5;
   public static final int attrIndexN0 = 33;
   public static final int attrIndexN2 = 1;
   public static final int attrIndexN5 = 31;
   public static final int attrIndexO = 6;
   public static final int attrIndexO0 = 34;
   public static final int attrIndexO1 = 0;
   public static final int attrIndexO2 = 2;
   public static final int attrIndexO5 = 32;
   public static final int attrIndexP = 7;
   public static final int attrIndexP0 = 35;
   public static final int attrIndexP1 = 1;
   public static final int attrIndexP5 = 33;
   public static final int attrIndexQ = 8;
   public static final int attrIndexQ0 = 36;
   public static final int attrIndexQ1 = 2;
   public static final int attrIndexQ2 = 1;
   public static final int attrIndexQ5 = 34;
   public static final int attrIndexR = 9;
   public static final int attrIndexR0 = 37;
   public static final int attrIndexR2 = 2;
   public static final int attrIndexR5 = 35;
   public static final int attrIndexS = 10;
   /**
    * attrIndexS0 is 39, two above attrIndexR0's 37. As with attrIndexJ2, the value must be read as
    * written and not worked out from the name before it.
    */
   public static final int attrIndexS0 = 39;
   public static final int attrIndexS2 = 3;
   public static final int attrIndexS4 = 0;
   public static final int attrIndexS5 = 36;
   public static final int attrIndexT = 11;
   public static final int attrIndexT0 = 40;
   public static final int attrIndexT2 = 4;
   public static final int attrIndexT4 = 1;
   public static final int attrIndexT5 = 37;
   public static final int attrIndexU = 12;
   public static final int attrIndexU0 = 41;
   public static final int attrIndexU2 = 6;
   public static final int attrIndexU4 = 2;
   public static final int attrIndexU5 = 38;
   public static final int attrIndexV = 13;
   public static final int attrIndexV2 = 7;
   public static final int attrIndexV4 = 3;
   public static final int attrIndexV5 = 39;
   public static final int attrIndexW = 14;
   /**
    * attrIndexW0 restarts at 0 straight after attrIndexU0 at 41. Neighbouring names do not imply
    * neighbouring values, so look each constant up rather than deriving it from the one before.
    */
   public static final int attrIndexW0 = 0;
   public static final int attrIndexW2 = 8;
   public static final int attrIndexW4 = 4;
   public static final int attrIndexW5 = 40;
   public static final int attrIndexX = 15;
   public static final int attrIndexX0 = 1;
   public static final int attrIndexX2 = 9;
   public static final int attrIndexX4 = 5;
   public static final int attrIndexX5 = 41;
   public static final int attrIndexY = 16;
   public static final int attrIndexY0 = 2;
   public static final int attrIndexY4 = 6;
   public static final int attrIndexY5 = 42;
   public static final int attrIndexZ = 17;
   public static final int attrIndexZ0 = 3;
   public static final int attrIndexZ2 = 0;
   public static final int attrIndexZ4 = 7;
   public static final int attrIndexZ5 = 43;
   public static final int attrIndexLowerA0 = 18;
   public static final int attrIndexLowerA1 = 4;
   public static final int attrIndexLowerA3 = 1;
   public static final int attrIndexLowerA5 = 8;
   /**
    * attrIndexLowerA6 is 44, one above attrIndexZ5's 43. Any array read with it needs at least 45
    * elements.
    */
   public static final int attrIndexLowerA6 = 44;
   public static final int attrIndexLowerB0 = 19;
   public static final int attrIndexLowerB1 = 5;
   public static final int attrIndexLowerB3 = 2;
   public static final int attrIndexLowerB5 = 9;
   public static final int attrIndexLowerB6 = 45;
   public static final int attrIndexLowerC0 = 20;
   public static final int attrIndexLowerC1 = 6;
   public static final int attrIndexLowerC3 = 3;
   public static final int attrIndexLowerC5 = 10;
   public static final int attrIndexLowerC6 = 46;
   public static final int attrIndexLowerD3 = 4;
   public static final int attrIndexLowerD4 = 0;
   public static final int attrIndexLowerD5 = 12;
   public static final int attrIndexLowerD6 = 47;
   public static final int attrIndexLowerE1 = 0;
   public static final int attrIndexLowerE3 = 5;
   public static final int attrIndexLowerE5 = 14;
   public static final int attrIndexLowerE6 = 48;
   public static final int attrIndexLowerF1 = 1;
   public static final int attrIndexLowerF3 = 6;
   public static final int attrIndexLowerF6 = 49;
   public static final int attrIndexLowerG0 = 0;
   public static final int attrIndexLowerG1 = 2;
   public static final int attrIndexLowerG3 = 7;
   public static final int attrIndexLowerG5 = 0;
   public static final int attrIndexLowerG6 = 50;
   public static final int attrIndexLowerH0 = 1;
   public static final int attrIndexLowerH3 = 8;
   public static final int attrIndexLowerH6 = 51;
   public static final int attrIndexLowerI0 = 2;
   public static final int attrIndexLowerI1 = 0;
   /**
    * attrIndexLowerI1, attrIndexLowerI2 and attrIndexLowerI5 all hold 0, so each reads the first
    * element of whatever array it is used with. 0 is the one index that cannot be out of range for
    * a non-empty array.
    */
   public static final int attrIndexLowerI2 = 0;
   public static final int attrIndexLowerI3 = 9;
   public static final int attrIndexLowerI5 = 0;
   public static final int attrIndexLowerI6 = 52;
   public static final int attrIndexLowerJ0 = 3;
   public static final int attrIndexLowerJ1 = 1;
   public static final int attrIndexLowerJ2 = 1;
   public static final int attrIndexLowerJ4 = 0;
   public static final int attrIndexLowerJ5 = 1;
   public static final int attrIndexLowerJ6 = 53;
   public static final int attrIndexLowerK0 = 4;
   public static final int attrIndexLowerK2 = 2;
   public static final int attrIndexLowerK5 = 2;
   public static final int attrIndexLowerK6 = 54;
   public static final int attrIndexLowerL0 = 5;
   public static final int attrIndexLowerL1 = 0;
   public static final int attrIndexLowerL2 = 3;
   public static final int attrIndexLowerL3 = 0;
   public static final int attrIndexLowerL5 = 3;
   public static final int attrIndexLowerL6 = 55;
   public static final int attrIndexLowerM0 = 6;
   public static final int attrIndexLowerM1 = 1;
   public static final int attrIndexLowerM3 = 1;
   public static final int attrIndexLowerM4 = 0;
   public static final int attrIndexLowerM5 = 4;
   public static final int attrIndexLowerM6 = 56;
   public static final int attrIndexLowerN = 0;
   public static final int attrIndexLowerN0 = 7;
   public static final int attrIndexLowerN1 = 2;
   public static final int attrIndexLowerN3 = 2;
   public static final int attrIndexLowerN4 = 1;
   public static final int attrIndexLowerN5 = 5;
   /**
    * attrIndexLowerN6 is 59, three above attrIndexLowerM6's 56. An array read at 59 must hold at
    * least 60 elements.
    */
   public static final int attrIndexLowerN6 = 59;
   public static final int attrIndexLowerO = 1;
   public static final int attrIndexLowerO0 = 8;
   public static final int attrIndexLowerO2 = 0;
   public static final int attrIndexLowerO4 = 2;
   public static final int attrIndexLowerO5 = 6;
   public static final int attrIndexLowerO6 = 60;
   public static final int attrIndexLowerP = 2;
   public static final int attrIndexLowerP0 = 9;
   public static final int attrIndexLowerP2 = 1;
   public static final int attrIndexLowerP4 = 3;
   public static final int attrIndexLowerP5 = 7;
   public static final int attrIndexLowerP6 = 61;
   public static final int attrIndexLowerQ0 = 10;
   public static final int attrIndexLowerQ2 = 2;
   public static final int attrIndexLowerQ3 = 0;
   public static final int attrIndexLowerQ4 = 4;
   public static final int attrIndexLowerQ5 = 8;
   public static final int attrIndexLowerQ6 = 62;
   public static final int attrIndexLowerR0 = 11;
   public static final int attrIndexLowerR3 = 1;
   public static final int attrIndexLowerR4 = 5;
   public static final int attrIndexLowerR5 = 9;
   public static final int attrIndexLowerR6 = 63;
   public static final int attrIndexLowerS0 = 12;
   public static final int attrIndexLowerS2 = 0;
   public static final int attrIndexLowerS4 = 6;
   public static final int attrIndexLowerS5 = 10;
   public static final int attrIndexLowerS6 = 64;
   public static final int attrIndexLowerT0 = 13;
   public static final int attrIndexLowerT2 = 1;
   public static final int attrIndexLowerT3 = 0;
   public static final int attrIndexLowerT4 = 7;
   public static final int attrIndexLowerT5 = 11;
   public static final int attrIndexLowerT6 = 65;
   public static final int attrIndexLowerU0 = 14;
   public static final int attrIndexLowerU2 = 2;
   public static final int attrIndexLowerU3 = 1;
   public static final int attrIndexLowerU4 = 8;
   public static final int attrIndexLowerU5 = 12;
   /**
    * At 66, attrIndexLowerU6 is the largest index in this class, so the array it is used with
    * needs at least 67 elements. attrIdsH5, for example, has exactly 67, at positions 0 to 66.
    */
   public static final int attrIndexLowerU6 = 66;
   public static final int attrIndexLowerV0 = 15;
   public static final int attrIndexLowerV2 = 3;
   public static final int attrIndexLowerV4 = 9;
   public static final int attrIndexLowerV5 = 13;
   public static final int attrIndexLowerW0 = 16;
   public static final int attrIndexLowerW2 = 4;
   public static final int attrIndexLowerW3 = 0;
   public static final int attrIndexLowerW5 = 14;
   /**
    * attrIndexLowerW6 drops to 0 right after attrIndexLowerU6 at 66. With attrIndexLowerX6 and
    * attrIndexLowerY6 it holds 0, 1, 2, the same values as attrIndexI, attrIndexJ and attrIndexK.
    */
   public static final int attrIndexLowerW6 = 0;
   public static final int attrIndexLowerX = 1;
   public static final int attrIndexLowerX0 = 17;
   public static final int attrIndexLowerX2 = 5;
   public static final int attrIndexLowerX3 = 1;
   public static final int attrIndexLowerX5 = 15;
   public static final int attrIndexLowerX6 = 1;
   public static final int attrIndexLowerY = 2;
   public static final int attrIndexLowerY0 = 18;
   public static final int attrIndexLowerY2 = 6;
   public static final int attrIndexLowerY3 = 2;
   public static final int attrIndexLowerY5 = 16;
   public static final int attrIndexLowerY6 = 2;
   public static final int attrIndexLowerZ = 3;
   public static final int attrIndexLowerZ0 = 19;
   public static final int attrIndexLowerZ2 = 7;
   /**
    * attrIndexLowerZ5, at 17, ends the constants. Readers use these by name, so the order in which
    * they are declared has no effect on any value.
    */
   public static final int attrIndexLowerZ5 = 17;
   /**
    * Holds 29 ids at positions 0 to 28. The field is final but the array is not: a write such as
    * attrIdsSetA[0] = 0 changes what every later reader of this field gets. The id 2130969019 is
    * at 12 here, at 0 in attrIdsA1 and at 1 in attrIdsB1.
    */
   public static final int[] attrIdsSetA = new int[] {
      2130968660, 2130968668, 2130968669, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968964, 2130968986, 2130968987, 2130969019, 2130969149, 2130969156, 2130969164, 2130969165, 2130969169, 2130969188, 2130969225, 2130969399, 2130969523, 2130969619, 2130969631, 2130969632, 2130969775, 2130969779, 2130969909, 2130969922
   };
   /**
    * Holds a single element, so only index 0 is in range. Its value is also the first element of
    * attrIdsE2 and attrIdsX1, so index 0 finds the same id in all three.
    */
   public static final int[] attrIdsSetB = new int[] {
      16842931
   };
   /**
    * Holds a single element, equal to the first element of attrIdsE0. Any index other than 0
    * throws ArrayIndexOutOfBoundsException.
    */
   public static final int[] attrIdsSetC = new int[] {
      16843071
   };
   /**
    * Has length 0. A loop over it runs no times, and reading any index, 0 included, throws
    * ArrayIndexOutOfBoundsException, so no index constant can be used with it.
    */
   public static final int[] attrIdsEmpty = new int[0];
   /**
    * Holds six ids at positions 0 to 5. Inserting an id at position 2 would move the old positions
    * 2 to 5 to 3 to 6, and every constant read here at 2 or above would have to rise by one.
    * Appending at the end leaves existing positions unchanged.
    */
   public static final int[] attrIdsSetE = new int[] {
      2130968660, 2130968668, 2130968817, 2130969149, 2130969779, 2130969922
   };
   /**
    * Holds two ids, so only 0 and 1 are in range. Index 1 reads 2130969194.
    */
   public static final int[] attrIdsSetF = new int[] {
      2130969043, 2130969194
   };
   /**
    * Holds eight ids at positions 0 to 7. A constant of 8, such as attrIndexE, would be one past
    * the end.
    */
   public static final int[] attrIdsSetG = new int[] {
      16842994, 2130968727, 2130968728, 2130969387, 2130969388, 2130969518, 2130969713, 2130969727
   };
   /**
    * Holds the same six values in the same order as attrIdsK4Upper. Each field is created by its
    * own new int[] expression, so it is a separate object, and a write to an element of one leaves
    * the other unchanged.
    */
   public static final int[] attrIdsSetH = new int[] {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
   };
   /**
    * 16843161 is at position 1 here but at 0 in attrIdsSetJ and attrIdsL4Upper, so one constant
    * cannot serve all three arrays for that id.
    */
   public static final int[] attrIdsSetI = new int[] {
      16842960, 16843161
   };
   /**
    * Holds four ids. The last three, 16843849 to 16843851, sit at positions 1 to 3.
    */
   public static final int[] attrIdsSetJ = new int[] {
      16843161, 16843849, 16843850, 16843851
   };
   /**
    * Holds eight ids. 2130969019 is at position 3 here, one more example of that id taking a
    * different position in each array that holds it.
    */
   public static final int[] attrIdsSetK = new int[] {
      16842964, 16843919, 16844096, 2130969019, 2130969044, 2130969377, 2130969378, 2130969765
   };
   /**
    * Holds four ids whose values are not consecutive: 2130969761 is missing between the second and
    * third. An element's position therefore cannot be computed from its value.
    */
   public static final int[] attrIdsSetL = new int[] {
      2130969759, 2130969760, 2130969762, 2130969763
   };
   /**
    * These three values happen to be consecutive, but as attrIdsSetL shows, that does not hold in
    * general.
    */
   public static final int[] attrIdsSetM = new int[] {
      2130969373, 2130969374, 2130969375
   };
   public static final int[] attrIdsSetQ = new int[] {
      16843033, 2130969749, 2130969907, 2130969908
   };
   /**
    * Holds four ids. Its first, 16843074, also appears in attrIdsN4, where it sits at position 2.
    */
   public static final int[] attrIdsSetR = new int[] {
      16843074, 2130969902, 2130969903, 2130969904
   };
   /**
    * Holds seven ids. 16842804 leads this array and also attrIdsSetT, attrIdsF0, attrIdsZ3,
    * attrIdsV6 and attrIdsA6, so index 0 reads that same id from each of them.
    */
   public static final int[] attrIdsSetS = new int[] {
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
   };
   /**
    * Holds 22 ids at positions 0 to 21. 2130969111, 2130969120, 2130969823 and 2130969878 are at
    * 16, 17, 20 and 21 here, but at 12 to 15 in attrIdsR4.
    */
   public static final int[] attrIdsSetT = new int[] {
      16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130969000, 2130969001, 2130969002, 2130969003, 2130969005, 2130969006, 2130969007, 2130969008, 2130969023, 2130969079, 2130969111, 2130969120, 2130969297, 2130969380, 2130969823, 2130969878
   };
   /**
    * An element's position is the count of elements before it: 16842926 is at 1 and 2130968579 at
    * 2. Inserting anywhere here shifts every later position by one.
    */
   public static final int[] attrIdsSetU = new int[] {
      16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968623, 2130968624, 2130968625, 2130968626, 2130968646, 2130968701, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968730, 2130968731, 2130968764, 2130968774, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836, 2130968837, 2130968854, 2130968856, 2130968867, 2130968895, 2130968983, 2130968984, 2130968985, 2130968989, 2130968994, 2130969012, 2130969013, 2130969016, 2130969017, 2130969018, 2130969164, 2130969182, 2130969383, 2130969384, 2130969385, 2130969386, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969585, 2130969586, 2130969587, 2130969618, 2130969620, 2130969639, 2130969641, 2130969642, 2130969643, 2130969691, 2130969694, 2130969695, 2130969696, 2130969737, 2130969738, 2130969788, 2130969846, 2130969848, 2130969849, 2130969850, 2130969852, 2130969853, 2130969854, 2130969855, 2130969866, 2130969867, 2130969924, 2130969925, 2130969927, 2130969928, 2130969991, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014
   };
   /**
    * Holds twelve ids at positions 0 to 11. Reading it needs an index below 12.
    */
   public static final int[] attrIdsSetV = new int[] {
      2130968661, 2130968672, 2130968673, 2130968675, 2130968676, 2130968677, 2130969166, 2130969167, 2130969467, 2130969564, 2130969988, 2130969989
   };
   /**
    * Holds nine ids. The highest valid position is 8.
    */
   public static final int[] attrIdsSetW = new int[] {
      16843065, 2130969154, 2130969189, 2130969479, 2130969706, 2130969708, 2130969937, 2130969940, 2130969942
   };
   /**
    * Holds twelve ids. 2130969019 is at 1, and 2130969578, 2130969580 and 2130969581 are at 9 to
    * 11, against 16 to 18 in attrIdsSetUpperH and 3 to 5 in attrIdsW1Upper.
    */
   public static final int[] attrIdsSetUpperF = new int[] {
      2130968670, 2130969019, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969157, 2130969522, 2130969578, 2130969580, 2130969581
   };
   /**
    * Holds two ids. 16843072 is at 0 here but at 1 in attrIdsE0.
    */
   public static final int[] attrIdsSetUpperG = new int[] {
      16843072, 2130969219
   };
   /**
    * Holds 22 ids. The seven ids of attrIdsW1Upper appear here in the same order at positions 13
    * to 19, so a constant for one array is off by 13 for the other.
    */
   public static final int[] attrIdsSetUpperH = new int[] {
      16843039, 16843040, 16843840, 2130968670, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968692, 2130968693, 2130968694, 2130969126, 2130969424, 2130969425, 2130969426, 2130969578, 2130969580, 2130969581, 2130969584, 2130969700, 2130969703
   };
   /**
    * Holds one element. Only index 0 is in range.
    */
   public static final int[] attrIdsD0 = new int[] {
      2130968627
   };
   /**
    * Holds 13 ids. 2130968889 is at position 10 here but at 3 in attrIdsW4, because this array
    * skips 2130968888 and starts with five other ids.
    */
   public static final int[] attrIdsE0 = new int[] {
      16843071, 16843072, 2130968741, 2130968742, 2130968743, 2130968745, 2130968746, 2130968747, 2130968886, 2130968887, 2130968889, 2130968890, 2130968892
   };
   /**
    * Holds 42 ids at positions 0 to 41. An index of 42 or more throws.
    */
   public static final int[] attrIdsF0 = new int[] {
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968767, 2130968768, 2130968772, 2130968773, 2130968775, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968790, 2130968791, 2130968792, 2130968794, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130969033, 2130969155, 2130969170, 2130969174, 2130969659, 2130969700, 2130969703, 2130969710, 2130969868, 2130969883
   };
   /**
    * Holds seven ids. 2130969729 is at position 6 here and at 2 in attrIdsL2.
    */
   public static final int[] attrIdsV0 = new int[] {
      2130968766, 2130968786, 2130968787, 2130968788, 2130969697, 2130969728, 2130969729
   };
   /**
    * Holds three ids. 2130969191, which falls between the first two values, is not here but sits
    * at position 1 in attrIdsF2.
    */
   public static final int[] attrIdsD1 = new int[] {
      2130969190, 2130969192, 2130969193
   };
   public static final int[] attrIdsH1 = new int[] {
      2130968806, 2130968809
   };
   /**
    * Holds three ids. 2130969455 is at position 1 here and is the only element of attrIdsC4.
    */
   public static final int[] attrIdsK1 = new int[] {
      2130968807, 2130969455, 2130969698
   };
   /**
    * Holds 23 ids at positions 0 to 22.
    */
   public static final int[] attrIdsO1 = new int[] {
      2130968821, 2130968822, 2130968823, 2130968893, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969060, 2130969122, 2130969470, 2130969681, 2130969683, 2130969766, 2130969909, 2130969911, 2130969912, 2130969919, 2130969923
   };
   public static final int[] attrIdsP1 = new int[] {
      2130969311, 2130969312
   };
   /**
    * Holds five ids. 16843173 is at 0 here and in attrIdsU1Upper, but at 2 in attrIdsT3.
    */
   public static final int[] attrIdsQ1 = new int[] {
      16843173, 16843551, 16844359, 2130968628, 2130969293
   };
   /**
    * Holds four ids. Only indices 0 to 3 are in range.
    */
   public static final int[] attrIdsR1 = new int[] {
      16843015, 2130968725, 2130968732, 2130968733
   };
   /**
    * 16842960 is at position 1 here, but at 0 in attrIdsC6, attrIdsJ4 and attrIdsH6.
    */
   public static final int[] attrIdsS1 = new int[] {
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968634, 2130968681, 2130968682, 2130968683, 2130968760, 2130968875, 2130968876, 2130968999, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969145, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969376, 2130969512, 2130969513, 2130969593, 2130969600, 2130969611, 2130969633, 2130969634, 2130969635, 2130969945, 2130969947, 2130969949, 2130969996
   };
   /**
    * Starts like attrIdsS1 with 16842948 but follows it with 16842965 to 16842969. As a result,
    * 16842972 is at 6 here and at 2 in attrIdsS1.
    */
   public static final int[] attrIdsT1 = new int[] {
      16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968681, 2130968682, 2130968683, 2130968760, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968872, 2130968875, 2130968876, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969145, 2130969305, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969372, 2130969376
   };
   public static final int[] attrIdsU1 = new int[] {
      2130968878, 2130969607
   };
   /**
    * 16843551 is at position 15 here against 13 in attrIdsS1, because 16843189 and 16843190 sit at
    * 13 and 14 in this array.
    */
   public static final int[] attrIdsV1 = new int[] {
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968634, 2130968681, 2130968682, 2130968683, 2130968760, 2130968871, 2130968875, 2130968876, 2130968981, 2130968999, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969145, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969355, 2130969356, 2130969357, 2130969358, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969376, 2130969512, 2130969513, 2130969593, 2130969600, 2130969611, 2130969635, 2130969947, 2130969949
   };
   public static final int[] attrIdsW1 = new int[] {
      2130969292, 2130969764
   };
   /**
    * Holds seven ids, the first of which matches the single element of attrIdsSetB.
    */
   public static final int[] attrIdsX1 = new int[] {
      16842931, 2130969308, 2130969309, 2130969310, 2130969359, 2130969369, 2130969370
   };
   /**
    * Holds eleven ids. 2130968964 is absent between 2130968963 and 2130968965, so positions from 7
    * on are not value minus a fixed offset.
    */
   public static final int[] attrIdsY1 = new int[] {
      2130968644, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968965, 2130968966, 2130968967, 2130969476
   };
   /**
    * Holds eight ids. The highest valid position is 7.
    */
   public static final int[] attrIdsZ1 = new int[] {
      2130968641, 2130968642, 2130968678, 2130968829, 2130969004, 2130969125, 2130969736, 2130969890
   };
   /**
    * Holds one element, 2130969019, so index 0 is the only read that succeeds.
    */
   public static final int[] attrIdsA1 = new int[] {
      2130969019
   };
   /**
    * Holds six ids. 2130969019 is at position 1 here.
    */
   public static final int[] attrIdsB1 = new int[] {
      2130968820, 2130969019, 2130969054, 2130969155, 2130969710, 2130969723
   };
   /**
    * Holds two ids. Its first matches the single element of attrIdsG1, so index 0 reads the same
    * id from both.
    */
   public static final int[] attrIdsC1 = new int[] {
      2130968684, 2130968685
   };
   /**
    * Holds 17 ids. 2130969019 is at 4, and 2130969700 and 2130969703 are at 13 and 14.
    */
   public static final int[] attrIdsF1 = new int[] {
      16842766, 2130968670, 2130968671, 2130968700, 2130969019, 2130969033, 2130969066, 2130969067, 2130969155, 2130969168, 2130969469, 2130969626, 2130969659, 2130969700, 2130969703, 2130969710, 2130969982
   };
   public static final int[] attrIdsG1 = new int[] {
      2130968684
   };
   public static final int[] attrIdsI1 = new int[] {
      2130969236, 2130969381
   };
   /**
    * Holds seven consecutive ids, 2130969112 to 2130969118. Here, and only because they are
    * consecutive, position equals value minus 2130969112.
    */
   public static final int[] attrIdsL1 = new int[] {
      2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118
   };
   /**
    * Holds ten ids. 2130969120 is at position 7 here but at 13 in attrIdsR4.
    */
   public static final int[] attrIdsM1 = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969110, 2130969119, 2130969120, 2130969121, 2130969954
   };
   /**
    * Holds three ids. Only indices 0 to 2 are in range.
    */
   public static final int[] attrIdsN1 = new int[] {
      16843017, 16843264, 2130969123
   };
   /**
    * Holds three ids. attrIdsS1Upper is the same without the middle 16842960, so 16842961 is at 2
    * here and at 1 there.
    */
   public static final int[] attrIdsR1Upper = new int[] {
      16842755, 16842960, 16842961
   };
   public static final int[] attrIdsS1Upper = new int[] {
      16842755, 16842961
   };
   /**
    * Holds twelve ids at positions 0 to 11.
    */
   public static final int[] attrIdsT1Upper = new int[] {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
   };
   public static final int[] attrIdsU1Upper = new int[] {
      16843173, 16844052
   };
   /**
    * Holds 14 ids at positions 0 to 13.
    */
   public static final int[] attrIdsV1Upper = new int[] {
      2130968630, 2130968695, 2130968718, 2130968894, 2130968955, 2130969183, 2130969184, 2130969185, 2130969186, 2130969574, 2130969661, 2130969667, 2130969678, 2130969998
   };
   /**
    * Holds seven ids. The same run appears in attrIdsSetUpperH starting at position 13.
    */
   public static final int[] attrIdsW1Upper = new int[] {
      2130969424, 2130969425, 2130969426, 2130969578, 2130969580, 2130969581, 2130969584
   };
   /**
    * Holds 19 ids. 2130968957 is at 12 here, at 10 in attrIdsY1Upper and attrIdsA2, and at 0 in
    * attrIdsZ1Upper.
    */
   public static final int[] attrIdsX1Upper = new int[] {
      16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968957, 2130969124, 2130969512, 2130969514, 2130969945, 2130969947, 2130969949
   };
   /**
    * Holds 21 ids. It matches attrIdsA2 up to position 15 and then diverges, so 2130970000 is at
    * 16 here and at 17 there.
    */
   public static final int[] attrIdsY1Upper = new int[] {
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968957, 2130969124, 2130969512, 2130969514, 2130969947, 2130969949, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004
   };
   /**
    * Holds twelve ids at positions 0 to 11.
    */
   public static final int[] attrIdsZ1Upper = new int[] {
      2130968957, 2130968999, 2130969124, 2130969290, 2130969514, 2130969593, 2130969595, 2130969596, 2130969597, 2130969598, 2130969730, 2130969947
   };
   /**
    * Holds 21 ids. 2130969999 at position 16 is what shifts the rest relative to attrIdsY1Upper.
    */
   public static final int[] attrIdsA2 = new int[] {
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968957, 2130969124, 2130969512, 2130969514, 2130969947, 2130969949, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003
   };
   /**
    * Holds 13 ids. 2130969124 is at 0 here but at 11 in attrIdsX1Upper.
    */
   public static final int[] attrIdsB2 = new int[] {
      2130969124, 2130969514, 2130969515, 2130969516, 2130969566, 2130969568, 2130969569, 2130969951, 2130969952, 2130969953, 2130969993, 2130969994, 2130969995
   };
   /**
    * Shares many ids with attrIdsS1, but not position for position. A constant written for one of
    * these arrays must not be used with the other.
    */
   public static final int[] attrIdsC2 = new int[] {
      16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968681, 2130968682, 2130968683, 2130968760, 2130968875, 2130968876, 2130969145, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969376, 2130969468, 2130969472, 2130969478, 2130969482
   };
   /**
    * Holds nine ids. The highest valid position is 8.
    */
   public static final int[] attrIdsD2 = new int[] {
      16842927, 16842948, 16843046, 16843047, 16843048, 2130968987, 2130968992, 2130969473, 2130969709
   };
   /**
    * Holds four ids, and 16842931 at 0 matches attrIdsSetB and attrIdsX1.
    */
   public static final int[] attrIdsE2 = new int[] {
      16842931, 16842996, 16842997, 16843137
   };
   public static final int[] attrIdsF2 = new int[] {
      2130969187, 2130969191
   };
   public static final int[] attrIdsG2 = new int[] {
      16843436, 16843437
   };
   /**
    * Holds four consecutive ids, 2130968663 to 2130968666, at positions 0 to 3.
    */
   public static final int[] attrIdsH2 = new int[] {
      2130968663, 2130968664, 2130968665, 2130968666
   };
   /**
    * Holds six consecutive ids, so position equals value minus 2130969427, giving 0 to 5.
    */
   public static final int[] attrIdsM2 = new int[] {
      2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432
   };
   public static final int[] attrIdsN2 = new int[] {
      16843296, 2130969725, 2130969726
   };
   /**
    * Holds 21 ids. 16843191 to 16843194 are at positions 1 to 4 here but at 0 to 3 in attrIdsY2.
    */
   public static final int[] attrIdsR2 = new int[] {
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968903, 2130969019, 2130969169, 2130969171, 2130969172, 2130969173, 2130969175, 2130969176, 2130969659, 2130969700, 2130969703, 2130969767, 2130969768
   };
   /**
    * Holds three ids. 2130969697 and 2130969729 are at 1 and 2 here but at 4 and 6 in attrIdsV0.
    */
   public static final int[] attrIdsL2 = new int[] {
      2130968765, 2130969697, 2130969729
   };
   /**
    * Holds ten ids. The highest valid position is 9.
    */
   public static final int[] attrIdsP2 = new int[] {
      16843277, 2130968970, 2130968971, 2130968972, 2130968973, 2130969528, 2130969640, 2130970015, 2130970016, 2130970017
   };
   public static final int[] attrIdsY2 = new int[] {
      16843191, 16843192, 16843193, 16843194, 2130969217, 2130969229, 2130969230, 2130969237, 2130969238, 2130969242
   };
   /**
    * Holds 13 ids. 2130969761 is at position 10, a value attrIdsSetL leaves out.
    */
   public static final int[] attrIdsJ3 = new int[] {
      16843237, 2130968744, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772, 2130969659, 2130969700, 2130969703, 2130969761, 2130969767, 2130969768
   };
   /**
    * 2130969983 is at position 2 here, at 1 in attrIdsP3 and at 0 in attrIdsO4, so the same id
    * needs three different constants.
    */
   public static final int[] attrIdsK3 = new int[] {
      2130968732, 2130968759, 2130969983
   };
   public static final int[] attrIdsO3 = new int[] {
      2130968988, 2130968990, 2130968991, 2130968993, 2130969298
   };
   public static final int[] attrIdsP3 = new int[] {
      2130968732, 2130969983
   };
   /**
    * Holds two ids. 2130969700 and 2130969703 appear as a pair in several arrays, but at different
    * positions in each.
    */
   public static final int[] attrIdsS3 = new int[] {
      2130969700, 2130969703
   };
   /**
    * Differs from attrIdsZ3 only in its first element. 16844159 and 2130969380 therefore sit at 1
    * and 2 in both arrays.
    */
   public static final int[] attrIdsV3 = new int[] {
      16843958, 16844159, 2130969380
   };
   public static final int[] attrIdsZ3 = new int[] {
      16842804, 16844159, 2130969380
   };
   public static final int[] attrIdsD3 = new int[] {
      2130968808, 2130969291
   };
   /**
    * Holds five ids. Only indices 0 to 4 are in range.
    */
   public static final int[] attrIdsE3 = new int[] {
      2130969400, 2130969402, 2130969522, 2130969776, 2130969910
   };
   /**
    * Holds six ids. 16842960 is at 1 here, as in attrIdsR1Upper.
    */
   public static final int[] attrIdsK3Upper = new int[] {
      16842766, 16842960, 16843156, 16843230, 16843231, 16843232
   };
   /**
    * Holds 23 ids at positions 0 to 22.
    */
   public static final int[] attrIdsL3 = new int[] {
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968879, 2130969175, 2130969176, 2130969565, 2130969707, 2130969930
   };
   /**
    * Holds nine ids. 16843052 to 16843057 are at positions 1 to 6.
    */
   public static final int[] attrIdsM3 = new int[] {
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969624, 2130969769
   };
   public static final int[] attrIdsN3 = new int[] {
      2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488
   };
   /**
    * Holds ten ids at positions 0 to 9.
    */
   public static final int[] attrIdsO3Upper = new int[] {
      2130968633, 2130968634, 2130968999, 2130969511, 2130969513, 2130969593, 2130969633, 2130969634, 2130969635, 2130969947
   };
   public static final int[] attrIdsP3Upper = new int[] {
      2130969567, 2130969570
   };
   public static final int[] attrIdsQ3 = new int[] {
      2130968638, 2130968956, 2130969305, 2130969489, 2130969512, 2130969711
   };
   public static final int[] attrIdsR3 = new int[] {
      2130968974, 2130969306
   };
   public static final int[] attrIdsS3Upper = new int[] {
      2130969820, 2130969821, 2130969822
   };
   /**
    * Holds five ids. 16843173 is at position 2.
    */
   public static final int[] attrIdsT3 = new int[] {
      16843093, 16843097, 16843173, 2130969423, 2130969700
   };
   /**
    * Holds 14 ids. 2130968670 is at 0 and 2130969019 at 1, the same two positions as in
    * attrIdsSetUpperF.
    */
   public static final int[] attrIdsU3 = new int[] {
      2130968670, 2130969019, 2130969215, 2130969216, 2130969221, 2130969222, 2130969226, 2130969227, 2130969228, 2130969240, 2130969241, 2130969242, 2130969296, 2130969474
   };
   public static final int[] attrIdsV3Upper = new int[] {
      2130969148, 2130969224, 2130969475, 2130969578, 2130969584
   };
   /**
    * 2130969019 appears here too, and its position must be counted in this array itself rather
    * than taken from another.
    */
   public static final int[] attrIdsW3 = new int[] {
      16842931, 16842964, 16842973, 16843039, 2130968703, 2130968990, 2130968991, 2130969010, 2130969019, 2130969148, 2130969216, 2130969218, 2130969220, 2130969221, 2130969222, 2130969223, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969239, 2130969242, 2130969243, 2130969474, 2130969700, 2130969703, 2130969770, 2130969771, 2130969772, 2130969773, 2130969931
   };
   public static final int[] attrIdsX3 = new int[] {
      2130968805, 2130969818
   };
   /**
    * Holds 19 ids at positions 0 to 18.
    */
   public static final int[] attrIdsY3 = new int[] {
      2130968645, 2130968996, 2130968997, 2130968998, 2130969379, 2130969464, 2130969471, 2130969517, 2130969526, 2130969572, 2130969660, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969932, 2130969933, 2130969934
   };
   public static final int[] attrIdsZ3Upper = new int[] {
      16843126, 16843465, 2130969573
   };
   /**
    * Holds one element. Only index 0 is in range.
    */
   public static final int[] attrIdsA4 = new int[] {
      2130969758
   };
   /**
    * Holds five ids. 2130969512 is at position 3 here but at 12 in attrIdsY1Upper.
    */
   public static final int[] attrIdsB4 = new int[] {
      16842972, 16843551, 2130969347, 2130969512, 2130969996
   };
   public static final int[] attrIdsC4 = new int[] {
      2130969455
   };
   public static final int[] attrIdsE4 = new int[] {
      2130969480, 2130969987
   };
   public static final int[] attrIdsF4 = new int[] {
      2130969577, 2130969583
   };
   /**
    * Holds twelve ids. 2130969072 to 2130969076 sit at positions 3 to 7.
    */
   public static final int[] attrIdsG4 = new int[] {
      16842948, 16842987, 16842993, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969307, 2130969658, 2130969735, 2130969750
   };
   public static final int[] attrIdsH4 = new int[] {
      2130969195
   };
   public static final int[] attrIdsI4 = new int[] {
      2130968691
   };
   /**
    * Holds 17 ids at positions 0 to 16.
    */
   public static final int[] attrIdsK4 = new int[] {
      16842970, 16843039, 16843296, 16843364, 2130968810, 2130968870, 2130968976, 2130969127, 2130969177, 2130969304, 2130969636, 2130969637, 2130969689, 2130969690, 2130969774, 2130969783, 2130969997
   };
   /**
    * Holds ten ids. Position 5 holds 2130968905, not 2130968903, because 2130968903 and 2130968904
    * are absent.
    */
   public static final int[] attrIdsL4 = new int[] {
      2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909
   };
   /**
    * Holds eleven ids. 2130968886 to 2130968892 fill positions 0 to 6, and then 2130969700 and
    * 2130969703 are at 7 and 8.
    */
   public static final int[] attrIdsW4 = new int[] {
      2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130969700, 2130969703, 2130969767, 2130969768
   };
   /**
    * Holds 22 ids at positions 0 to 21.
    */
   public static final int[] attrIdsX4 = new int[] {
      16842766, 16842788, 16843078, 16843486, 16843487, 2130969146, 2130969147, 2130969294, 2130969295, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969899, 2130969900, 2130969901, 2130969905, 2130969937, 2130969938, 2130969939, 2130969941
   };
   public static final int[] attrIdsY4 = new int[] {
      2130969732, 2130969733, 2130969734
   };
   /**
    * Holds eight ids. 2130968670 and 2130968671 are at 4 and 5 here but at 1 and 2 in attrIdsF6.
    */
   public static final int[] attrIdsZ4 = new int[] {
      16843039, 2130968613, 2130968635, 2130968667, 2130968670, 2130968671, 2130969019, 2130969465
   };
   /**
    * Holds five ids. Only indices 0 to 4 are in range.
    */
   public static final int[] attrIdsI4Upper = new int[] {
      16842930, 16843126, 16843131, 16843362, 2130969619
   };
   public static final int[] attrIdsJ4 = new int[] {
      16842960, 2130968877
   };
   /**
    * Equal element by element to attrIdsSetH, yet it is its own array, so changing one array's
    * contents does not change the other.
    */
   public static final int[] attrIdsK4Upper = new int[] {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
   };
   public static final int[] attrIdsL4Upper = new int[] {
      16843161
   };
   /**
    * Holds one element. Any nonzero index throws ArrayIndexOutOfBoundsException.
    */
   public static final int[] attrIdsM4 = new int[] {
      2130968977
   };
   /**
    * Holds 14 ids at positions 0 to 13.
    */
   public static final int[] attrIdsN4 = new int[] {
      16843044, 16843045, 16843074, 2130969712, 2130969743, 2130969786, 2130969787, 2130969789, 2130969896, 2130969897, 2130969898, 2130969936, 2130969943, 2130969944
   };
   public static final int[] attrIdsO4 = new int[] {
      2130969983
   };
   public static final int[] attrIdsP4 = new int[] {
      16842754, 16842994, 16843087
   };
   /**
    * Holds 26 ids. 2130969790 to 2130969811 fill positions 0 to 21. 2130969812 and 2130969814 are
    * absent, so position 22 holds 2130969813.
    */
   public static final int[] attrIdsQ4 = new int[] {
      2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969813, 2130969815, 2130969816, 2130969817
   };
   /**
    * Holds 16 ids at positions 0 to 15. The last four also appear in attrIdsSetT, at 16, 17, 20
    * and 21.
    */
   public static final int[] attrIdsR4 = new int[] {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969111, 2130969120, 2130969823, 2130969878
   };
   /**
    * Holds one element. Only index 0 is in range.
    */
   public static final int[] attrIdsF5 = new int[] {
      2130969873
   };
   /**
    * Holds 67 ids at positions 0 to 66, the length needed for an index as high as 66.
    */
   public static final int[] attrIdsH5 = new int[] {
      16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969045, 2130969150, 2130969151, 2130969152, 2130969153, 2130969160, 2130969161, 2130969162, 2130969163, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969604, 2130969605, 2130969606, 2130969621, 2130969622, 2130969623, 2130969700, 2130969703, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969780, 2130969781, 2130969782
   };
   /**
    * Holds three ids. 16842804 at 0 matches the first element of attrIdsSetS.
    */
   public static final int[] attrIdsV6 = new int[] {
      16842804, 2130969031, 2130969032
   };
   /**
    * Holds 30 ids at positions 0 to 29.
    */
   public static final int[] attrIdsZ6 = new int[] {
      16842927, 16843072, 2130968726, 2130968818, 2130968819, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130969399, 2130969401, 2130969466, 2130969474, 2130969520, 2130969521, 2130969619, 2130969775, 2130969777, 2130969778, 2130969909, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969920, 2130969921
   };
   /**
    * Holds eight ids. 2130968670 is the last, at position 7.
    */
   public static final int[] attrIdsA6 = new int[] {
      16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670
   };
   /**
    * Holds twelve ids. 16843552 to 16843560 fill positions 0 to 8.
    */
   public static final int[] attrIdsB6 = new int[] {
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969945
   };
   /**
    * Holds eleven ids at positions 0 to 10.
    */
   public static final int[] attrIdsC6 = new int[] {
      16842960, 2130968653, 2130968873, 2130968874, 2130969014, 2130969306, 2130969509, 2130969593, 2130969751, 2130969946, 2130969948
   };
   /**
    * Holds five ids. 2130968877 at 0 is at 1 in attrIdsJ4.
    */
   public static final int[] attrIdsD6 = new int[] {
      2130968877, 2130969649, 2130969650, 2130969651, 2130969652
   };
   /**
    * Holds five ids. Only indices 0 to 4 are in range.
    */
   public static final int[] attrIdsE6 = new int[] {
      16842752, 16842970, 2130969579, 2130969582, 2130969888
   };
   /**
    * Holds three ids. Only indices 0 to 2 are in range.
    */
   public static final int[] attrIdsF6 = new int[] {
      16842964, 2130968670, 2130968671
   };
   /**
    * Holds one element. Index 0 is the only valid read.
    */
   public static final int[] attrIdsG6 = new int[] {
      16842948
   };
   /**
    * Holds three ids. 16842960 is at 0 here but at 1 in attrIdsS1, attrIdsV1 and attrIdsR1Upper.
    */
   public static final int[] attrIdsH6 = new int[] {
      16842960, 16842994, 16842995
   };
   
}
