/*
 * Holds integer ids as mutable static fields, with no behaviour.
 */
package com.dorrafen.psa.config;

public class ResourceIds {
    /**
     * resIdLowerA to resIdLowerZ run consecutively from 1993051250 to 1993051275, one per letter.
     */
    public static int resIdLowerA = 1993051250;
    public static int resIdLowerB = 1993051251;
    public static int resIdLowerC = 1993051252;
    public static int resIdLowerD = 1993051253;
    public static int resIdLowerE = 1993051254;
    public static int resIdLowerF = 1993051255;
    public static int resIdLowerG = 1993051256;
    public static int resIdLowerH = 1993051257;
    public static int resIdLowerI = 1993051258;
    public static int resIdLowerJ = 1993051259;
    public static int resIdLowerK = 1993051260;
    public static int resIdLowerL = 1993051261;
    public static int resIdLowerM = 1993051262;
    public static int resIdLowerN = 1993051263;
    public static int resIdLowerO = 1993051264;
    public static int resIdLowerP = 1993051265;
    public static int resIdLowerQ = 1993051266;
    public static int resIdLowerR = 1993051267;
    public static int resIdLowerS = 1993051268;
    public static int resIdLowerT = 1993051269;
    public static int resIdLowerU = 1993051270;
    public static int resIdLowerV = 1993051271;
    public static int resIdLowerW = 1993051272;
    public static int resIdLowerX = 1993051273;
    public static int resIdLowerY = 1993051274;
    public static int resIdLowerZ = 1993051275;

    /**
     * resIdA to resIdI continue the same sequence from 1993051276 to 1993051284, while resIdJ sits
     * outside it at 1993032126. All the letter fields still hold distinct values, so any new id
     * must be checked against both ranges.
     */
    public static int resIdA = 1993051276;
    public static int resIdB = 1993051277;
    public static int resIdC = 1993051278;
    public static int resIdD = 1993051279;
    public static int resIdE = 1993051280;
    public static int resIdF = 1993051281;
    public static int resIdG = 1993051282;
    public static int resIdH = 1993051283;
    public static int resIdI = 1993051284;
    public static int resIdJ = 1993032126;
    /**
     * These aliases are copied at class initialization: telephoneId equals resIdLowerY, dynamicId
     * resIdLowerZ, calendarId resIdLowerA and timesheetModule resIdLowerG, so each shares its
     * value with that field.
     */
    public static int telephoneId = resIdLowerY;
    public static int dynamicId = resIdLowerZ;
    public static int calendarId = resIdLowerA;
    public static int timesheetModule = resIdLowerG;
}
