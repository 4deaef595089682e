/*
 * Wraps a set of remote recognition services (digit OCR, business card OCR, ID card OCR,
 * handwritten formula, single character, handwritten line, face age and face key points) behind
 * static methods that return the service's reply as a String. Each call builds a JSON body
 * carrying the image or ink data, usually along with HWCloudManager.UID. It then posts the body
 * through HttpUtil to an endpoint whose query string carries the caller's key, a per-service or
 * per-language code and the whitelist. Bitmap and file wrappers first turn their input into Base64
 * text, through BitmapUtil or by reading raw file bytes, and then delegate to the string-based
 * methods. Failures come back in one of two ways: as a small JSON object with "code" and "result"
 * taken from ErrorCode, or as null when an exception is caught.
 */
package com.gardanex.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.gardanex.ErrorCode;
import com.gardanex.HWCloudManager;
import com.gardanex.utils.BitmapTransformer;
import com.gardanex.utils.BitmapUtil;
import com.gardanex.utils.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static calls; the only shared input is the static HWCloudManager.UID, read
 * at call time, so it must be set before any request that includes "uid".
 */
public class GardanexCloudApi {

    /**
     * Digit OCR over plain HTTP: data must already be Base64 image text. Unlike most methods here
     * it has no null guard and lets JSONException escape to the caller.
     */
    public static String recognizeNumber(String data, String android_id, String whitelist) throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("uid",  HWCloudManager.UID);
        json.put("color", "original");
        json.put("image", data);
        // Key and whitelist are concatenated into the query string as given, without URL encoding,
        // so characters such as '&' or spaces in them change the query.
        return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/ocr/number/recg?key=" + android_id + "&code=3d901313-5b21-4c7c-9fc2-5dbcddcf0d42&whitelist=" + whitelist, json.toString());
    }

    /**
     * Same request as recognizeNumber but sent with HttpUtil.httpsPost; a null key, data or
     * whitelist short-circuits to the PARAM_HAS_NULL JSON before any network work.
     */
    public static String recognizeNumberHttps(String data, String android_id, String whitelist) throws JSONException {
        if (android_id == null || data == null || whitelist == null) return paramErrorJson();
        final JSONObject json = new JSONObject();
        json.put("uid",  HWCloudManager.UID);
        json.put("color", "original");
        json.put("image", data);
        return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/ocr/number/recg?key=" + android_id + "&code=3d901313-5b21-4c7c-9fc2-5dbcddcf0d42&whitelist=" + whitelist, json.toString());
    }

    /**
     * Business card OCR over HTTP. lang is sent both in the body and, mapped through
     * bcardLangCode, as the query "code", so an unknown lang still sends the default code. There
     * is no null guard, and JSONException propagates.
     */
    public static String recognizeBcard(String lang, String data, String android_id, String whitelist) throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("uid",  HWCloudManager.UID);
        json.put("lang", lang);
        json.put("color", "original");
        json.put("image", data);
        return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/ocr/bcard/recg?key=" + android_id + "&code=" + bcardLangCode(lang) + "&whitelist=" + whitelist, json.toString());
    }

    /**
     * HTTPS form of recognizeBcard with a null guard on all four arguments; lang must be non-null
     * here even though bcardLangCode itself would accept null.
     */
    public static String recognizeBcardHttps(String lang, String data, String android_id, String whitelist) throws JSONException {
        if (android_id == null || lang == null || data == null || whitelist == null) return paramErrorJson();
        final JSONObject json = new JSONObject();
        json.put("uid",  HWCloudManager.UID);
        json.put("lang", lang);
        json.put("color", "original");
        json.put("image", data);
        return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/ocr/bcard/recg?key=" + android_id + "&code=" + bcardLangCode(lang) + "&whitelist=" + whitelist, json.toString());
    }

    /**
     * Handwritten formula request: the body field is "data" rather than "image", and there is no
     * "color" field. Any exception, including one from HttpUtil, is printed and turned into a null
     * return.
     */
    public static String recognizeFormula(String data, String android_id, String whitelist) {
        if (android_id == null || data == null || whitelist == null) return paramErrorJson();
        try {
            final JSONObject json = new JSONObject();
            json.put("uid",  HWCloudManager.UID);
            json.put("data", data);
            return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/formula/hand/recg?key=" + android_id + "&code=14b05be6-a9a5-45bc-980b-afc2e9847742&whitelist=" + whitelist, json.toString());
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HTTPS twin of recognizeFormula with identical body and error handling.
     */
    public static String recognizeFormulaHttps(String data, String android_id, String whitelist) {
        if (android_id == null || data == null || whitelist == null) return paramErrorJson();
        try {
            final JSONObject json = new JSONObject();
            json.put("uid",  HWCloudManager.UID);
            json.put("data", data);
            return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/formula/hand/recg?key=" + android_id + "&code=14b05be6-a9a5-45bc-980b-afc2e9847742&whitelist=" + whitelist, json.toString());
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the Bitmap with BitmapUtil.encodeBitmapData and forwards the text to
     * recognizeNumberHttps, so the null guard there sees a non-null data value.
     */
    public static String recognizeNumberBitmapHttps(Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = BitmapUtil.encodeBitmapData(bitmap);
            // A null encoding result is reported as IMAGE_DATA_IS_ERROE JSON instead of being
            // sent, which keeps the server from receiving a body whose image field is absent.
            if (data != null) {
                return recognizeNumberHttps(data, android_id, whitelist);
            } else {
                JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plain HTTP counterpart of recognizeNumberBitmapHttps, delegating to recognizeNumber after
     * the same encode-and-check steps.
     */
    public static String recognizeNumberBitmap(Bitmap bitmap, String android_id, String whitelist)
    {
        if (android_id == null || bitmap == null || whitelist == null) return paramErrorJson();
        try
        {
            String data = BitmapUtil.encodeBitmapData(bitmap);
            if (data != null)
            {
                return recognizeNumber(data, android_id, whitelist);
            }
            else
            {
                JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes an image file in two passes so that large photos are downsampled before encoding,
     * then delegates to recognizeNumber.
     */
    public static String recognizeNumberFile(String imagePath, String android_id, String whitelist) {
        if (android_id == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills options.outWidth and outHeight,
            // so the first pass reads the dimensions without allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // The sample size is chosen from those dimensions against a 960 by 640 target; a power
            // of two such as 2 would make the decoder keep every second pixel in each direction.
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 960, 640);
            // Must be reset before the second decode, otherwise it would again return no pixels
            // and the encoder would receive no image.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            data = BitmapUtil.encodeBitmapData(bitmap);
            if (data != null) {
                return recognizeNumber(data, android_id, whitelist);
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch(JSONException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HTTPS version of recognizeNumberFile; same two-pass decode and 960 by 640 target, then
     * delegates to recognizeNumberHttps.
     */
    public static String recognizeNumberFileHttps(String imagePath, String android_id, String whitelist) {
        if (android_id == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 960, 640);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            data = BitmapUtil.encodeBitmapData(bitmap);
            if (data != null) {
                return recognizeNumberHttps(data, android_id, whitelist);
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch(JSONException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Single handwritten character recognition over HTTP. type and data go into the body, while
     * lang only selects the query code through singleCharLangCode.
     */
    public static String recognizeSingleCharHttp(String type, String lang, String data, String android_id, String whitelist) {
        if (android_id == null || type == null || lang == null || data == null || whitelist == null) return paramErrorJson();
        try {
            final JSONObject json = new JSONObject();
            json.put("uid",  HWCloudManager.UID);
            json.put("type", type);
            json.put("data", data);
            String resultStr = HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/hand/single?key=" + android_id + "&code=" + singleCharLangCode(lang) + "&whitelist=" + whitelist, json.toString());
            // The service reply is treated as Base64 text and decoded to a UTF-8 string before
            // being returned. A reply that is not valid Base64 raises an exception, which the
            // catch below turns into null.
            return new String(Base64.decode(resultStr, android.util.Base64.DEFAULT), "UTF-8");
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HTTPS version of recognizeSingleCharHttp with the same body, language mapping and Base64
     * reply decoding.
     */
    public static String recognizeSingleCharHttps(String type, String lang, String data, String android_id, String whitelist) {
        if (android_id == null || type == null || lang == null || data == null || whitelist == null) return paramErrorJson();
        try {
            final JSONObject json = new JSONObject();
            json.put("uid",  HWCloudManager.UID);
            json.put("type", type);
            json.put("data", data);
            String resultStr = HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/hand/single?key=" + android_id + "&code=" + singleCharLangCode(lang) + "&whitelist=" + whitelist, json.toString());
            return new String(Base64.decode(resultStr, android.util.Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Handwritten line recognition with the body field type fixed to 1. lang is both sent in the
     * body and mapped to the query code by lineTypeOneLangCode, and the reply is Base64-decoded as
     * UTF-8.
     */
    public static String recognizeLineTypeOneHttp(String lang, String data, String android_id, String whitelist) {
        if (android_id == null || lang == null || data == null || whitelist == null) return paramErrorJson();
        try {
            final JSONObject json = new JSONObject();
            json.put("uid",  HWCloudManager.UID);
            json.put("lang",  lang);
            // The integer type is the only body difference from the type-two methods, which post
            // to the same line endpoint.
            json.put("type",  1);
            json.put("data", data);
            String resultStr = HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/hand/line?key=" + android_id + "&code=" + lineTypeOneLangCode(lang) + "&whitelist=" + whitelist, json.toString());
            return new String(Base64.decode(resultStr, android.util.Base64.DEFAULT), "UTF-8");
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HTTPS form of recognizeLineTypeOneHttp; same body with type 1 and the same reply decoding.
     */
    public static String recognizeLineTypeOneHttps(String lang, String data, String android_id, String whitelist) {
        if (android_id == null || lang == null || data == null || whitelist == null) return paramErrorJson();
        try {
            final JSONObject json = new JSONObject();
            json.put("uid",  HWCloudManager.UID);
            json.put("lang",  lang);
            json.put("type",  1);
            json.put("data", data);
            String resultStr = HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/hand/line?key=" + android_id + "&code=" + lineTypeOneLangCode(lang) + "&whitelist=" + whitelist, json.toString());
            return new String(Base64.decode(resultStr, android.util.Base64.DEFAULT), "UTF-8");
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Line recognition with body type 2. Its language mapping comes from lineTypeTwoLangCode,
     * which currently yields the same codes as the type-one mapping.
     */
    public static String recognizeLineTypeTwoHttp(String lang, String data, String android_id, String whitelist) {
        if (android_id == null || lang == null || data == null || whitelist == null) return paramErrorJson();
        try {
            final JSONObject json = new JSONObject();
            json.put("uid",  HWCloudManager.UID);
            json.put("lang",  lang);
            json.put("type",  2);
            json.put("data", data);
            String resultStr = HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/hand/line?key=" + android_id + "&code=" + lineTypeTwoLangCode(lang) + "&whitelist=" + whitelist, json.toString());
            return new String(Base64.decode(resultStr, android.util.Base64.DEFAULT), "UTF-8");
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HTTPS form of recognizeLineTypeTwoHttp.
     */
    public static String recognizeLineTypeTwoHttps(String lang, String data, String android_id, String whitelist) {
        if (android_id == null || lang == null || data == null || whitelist == null) return paramErrorJson();
        try {
            final JSONObject json = new JSONObject();
            json.put("uid",  HWCloudManager.UID);
            json.put("lang",  lang);
            json.put("type",  2);
            json.put("data", data);
            String resultStr = HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/hand/line?key=" + android_id + "&code=" + lineTypeTwoLangCode(lang) + "&whitelist=" + whitelist, json.toString());
            return new String(Base64.decode(resultStr, android.util.Base64.DEFAULT), "UTF-8");
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Face age estimation from an in-memory Bitmap. The body holds only the encoded image under
     * "data", with no uid, and the request goes straight to HttpUtil instead of through a
     * string-based helper.
     */
    public static String recognizeFaceAgeBitmap(Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            data = BitmapUtil.encodeBitmapData(bitmap);
            if (data != null) {
                final JSONObject json = new JSONObject();
                json.put("data", data);
                return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/face/age/recg?key=" + android_id + "&code=2f873139-c6d0-462c-81d9-3623f96ecaa8&whitelist=" + whitelist, json.toString());
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HTTPS form of recognizeFaceAgeBitmap with the same single-field body.
     */
    public static String recognizeFaceAgeBitmapHttps(Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            data = BitmapUtil.encodeBitmapData(bitmap);
            if (data != null) {
                final JSONObject json = new JSONObject();
                json.put("data", data);
                return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/face/age/recg?key=" + android_id + "&code=2f873139-c6d0-462c-81d9-3623f96ecaa8&whitelist=" + whitelist, json.toString());
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Face age estimation from a file. The file is size-checked and sent byte for byte, not
     * decoded and re-encoded, so the server receives the original compressed image.
     */
    public static String recognizeFaceAgeFile(String imagePath, String android_id, String whitelist) {
        if (android_id == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            // A null result means both the byte-size and the pixel-count checks passed; otherwise
            // the result is the error JSON to hand back.
            String resultStr = validateImageSize(imagePath);
            // isAllEmpty treats null and "" alike, so only a non-empty error string skips the
            // upload.
            if (isAllEmpty(resultStr)) {
                // readFileBytes yields null when the path does not exist; the encode step that
                // follows then fails, and the outer catch returns null.
                byte[] bytes = readFileBytes(imagePath);
                // Base64.DEFAULT inserts line breaks every 76 output characters, so the "data"
                // string sent here contains newlines.
                data = Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
                if (data != null) {
                    final JSONObject json = new JSONObject();
                    json.put("uid",  HWCloudManager.UID);
                    json.put("data", data);
                    return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/face/age/recg?key=" + android_id + "&code=2f873139-c6d0-462c-81d9-3623f96ecaa8&whitelist=" + whitelist, json.toString());
                } else {
                    final JSONObject json = new JSONObject();
                    json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                    json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                    return json.toString();
                }
            } else {
                // Passes the size or resolution error JSON from validateImageSize straight to the
                // caller, so no network request is made.
                return resultStr;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HTTPS form of recognizeFaceAgeFile: same validation, raw-byte Base64 body with uid, and
     * error paths.
     */
    public static String recognizeFaceAgeFileHttps(String imagePath, String android_id, String whitelist) {
        if (android_id == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            String resultStr = validateImageSize(imagePath);
            if (isAllEmpty(resultStr)) {
                byte[] bytes = readFileBytes(imagePath);
                data = Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
                if (data != null) {
                    final JSONObject json = new JSONObject();
                    json.put("uid",  HWCloudManager.UID);
                    json.put("data", data);
                    return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/face/age/recg?key=" + android_id + "&code=2f873139-c6d0-462c-81d9-3623f96ecaa8&whitelist=" + whitelist, json.toString());
                } else {
                    final JSONObject json = new JSONObject();
                    json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                    json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                    return json.toString();
                }
            } else {
                return resultStr;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Face key point request from a Bitmap; same flow as recognizeFaceAgeBitmap but against the
     * kpl endpoint with its own code.
     */
    public static String recognizeFaceKplBitmap(Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            data = BitmapUtil.encodeBitmapData(bitmap);
            if (data != null) {
                final JSONObject json = new JSONObject();
                json.put("data", data);
                return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/face/kpl/recg?key=" + android_id + "&code=7815ff0e-aac8-4d74-8b7e-b190398cc649&whitelist=" + whitelist, json.toString());
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HTTPS form of recognizeFaceKplBitmap.
     */
    public static String recognizeFaceKplBitmapHttps(Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            data = BitmapUtil.encodeBitmapData(bitmap);
            if (data != null) {
                final JSONObject json = new JSONObject();
                json.put("data", data);
                return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/face/kpl/recg?key=" + android_id + "&code=7815ff0e-aac8-4d74-8b7e-b190398cc649&whitelist=" + whitelist, json.toString());
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * File-based face key point request: validates size and resolution, then uploads the raw file
     * bytes as Base64 together with uid.
     */
    public static String recognizeFaceKplFile(String imagePath, String android_id, String whitelist) {
        if (android_id == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            String resultStr = validateImageSize(imagePath);
            if (isAllEmpty(resultStr)) {
                byte[] bytes = readFileBytes(imagePath);
                data = Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
                if (data != null) {
                    final JSONObject json = new JSONObject();
                    json.put("uid",  HWCloudManager.UID);
                    json.put("data", data);
                    return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/face/kpl/recg?key=" + android_id + "&code=7815ff0e-aac8-4d74-8b7e-b190398cc649&whitelist=" + whitelist, json.toString());
                } else {
                    final JSONObject json = new JSONObject();
                    json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                    json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                    return json.toString();
                }
            } else {
                return resultStr;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HTTPS form of recognizeFaceKplFile.
     */
    public static String recognizeFaceKplFileHttps(String imagePath, String android_id, String whitelist) {
        if (android_id == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            String resultStr = validateImageSize(imagePath);
            if (isAllEmpty(resultStr)) {
                byte[] bytes = readFileBytes(imagePath);
                data = Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
                if (data != null) {
                    final JSONObject json = new JSONObject();
                    json.put("uid",  HWCloudManager.UID);
                    json.put("data", data);
                    return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/face/kpl/recg?key=" + android_id + "&code=7815ff0e-aac8-4d74-8b7e-b190398cc649&whitelist=" + whitelist, json.toString());
                } else {
                    final JSONObject json = new JSONObject();
                    json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                    json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                    return json.toString();
                }
            } else {
                return resultStr;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Business card recognition from a Bitmap. The image is passed through
     * BitmapTransformer.transform before encoding, then handed to recognizeBcard, whose
     * JSONException is absorbed by the catch here.
     */
    public static String recognizeBcardBitmap(String lang, Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || lang == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            data = BitmapUtil.encodeBitmapData(BitmapTransformer.transform(bitmap));
            if (data != null) {
                return recognizeBcard(lang, data, android_id, whitelist);
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HTTPS form of recognizeBcardBitmap, delegating to recognizeBcardHttps after the same
     * transform and encode steps.
     */
    public static String recognizeBcardBitmapHttps(String lang, Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || lang == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            data = BitmapUtil.encodeBitmapData(BitmapTransformer.transform(bitmap));
            if (data != null) {
                return recognizeBcardHttps(lang, data, android_id, whitelist);
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * File-based business card request: a bounds-only decode, a sample size for a 960 by 640
     * target, a full decode, then transform and encode before delegating to recognizeBcard.
     */
    public static String recognizeBcardFile(String lang, String imagePath, String android_id, String whitelist) {
        if (android_id == null || lang == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 960, 640);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            // The transform runs on the downsampled Bitmap, so it works on at most roughly the
            // size the sample size allows, not the full-resolution file.
            data = BitmapUtil.encodeBitmapData(BitmapTransformer.transform(bitmap));
            if (data != null) {
                return recognizeBcard(lang, data, android_id, whitelist);
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HTTPS form of recognizeBcardFile.
     */
    public static String recognizeBcardFileHttps(String lang, String imagePath, String android_id, String whitelist) {
        if (android_id == null || lang == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 960, 640);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            data = BitmapUtil.encodeBitmapData(BitmapTransformer.transform(bitmap));
            if (data != null) {
                return recognizeBcardHttps(lang, data, android_id, whitelist);
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", ErrorCode.IMAGE_DATA_IS_ERROE.getCode());
                json.put("result", ErrorCode.IMAGE_DATA_IS_ERROE.getMessage());
                return json.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ID card OCR from a Bitmap over HTTP. The encoding result is placed in the body without a
     * null check, and lang and color are sent as empty strings.
     */
    public static String recognizeIdCardBitmap(Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            data = BitmapUtil.encodeBitmapData(bitmap);
            final JSONObject json = new JSONObject();
            json.put("uid", HWCloudManager.UID);
            json.put("lang", "");
            json.put("color", "");
            json.put("image", data);
            return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/ocr/idcard/recg?key=" + android_id + "&code=8d497db3-7341-4f1f-875a-2f5444884515&whitelist=" + whitelist, json.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HTTPS ID card request: the body holds only uid and image. Only JSONException is caught, so
     * other runtime exceptions from encoding or posting reach the caller.
     */
    public static String recognizeIdCardBitmapHttps(Bitmap bitmap, String android_id, String whitelist) {
        if (android_id == null || bitmap == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            data = BitmapUtil.encodeBitmapData(bitmap);
            final JSONObject json = new JSONObject();
            json.put("uid", HWCloudManager.UID);
            json.put("image", data);
            return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/ocr/idcard/recg?key=" + android_id + "&code=8d497db3-7341-4f1f-875a-2f5444884515&whitelist=" + whitelist, json.toString());
        }catch(JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * File-based ID card request over HTTP: two-pass downsampled decode to a 960 by 640 target,
     * then the same body as recognizeIdCardBitmap.
     */
    public static String recognizeIdCardFile(String imagePath, String android_id, String whitelist) {
        if (android_id == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 960, 640);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            data = BitmapUtil.encodeBitmapData(bitmap);
            final JSONObject json = new JSONObject();
            json.put("uid", HWCloudManager.UID);
            json.put("lang", "");
            json.put("color", "");
            json.put("image", data);
            return HttpUtil.httpPost("http://api.gardanex.com/rt/ws/v1/ocr/idcard/recg?key=" + android_id + "&code=8d497db3-7341-4f1f-875a-2f5444884515&whitelist=" + whitelist, json.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HTTPS file-based ID card request; same decode steps and a uid-plus-image body, with only
     * JSONException caught.
     */
    public static String recognizeIdCardFileHttps(String imagePath, String android_id, String whitelist) {
        if (android_id == null || imagePath == null || whitelist == null) return paramErrorJson();
        try {
            String data = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 960, 640);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            data = BitmapUtil.encodeBitmapData(bitmap);
            final JSONObject json = new JSONObject();
            json.put("uid", HWCloudManager.UID);
            json.put("image", data);
            return HttpUtil.httpsPost("https://api.gardanex.com/rt/ws/v1/ocr/idcard/recg?key=" + android_id + "&code=8d497db3-7341-4f1f-875a-2f5444884515&whitelist=" + whitelist, json.toString());
        }catch(JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the PARAM_HAS_NULL reply used by every null guard in this class, as a JSON object
     * with "code" and "result".
     */
    public static String paramErrorJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("code", ErrorCode.PARAM_HAS_NULL.getCode());
            json.put("result", ErrorCode.PARAM_HAS_NULL.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // Returns an error JSON when the file size or pixel count is out of range, otherwise null.
    private static String validateImageSize(String imagePath) throws Exception {
        // Limits are checked against File.length(), which is in bytes; a path that does not exist
        // reports 0 and so fails the lower bound.
        File file = new File(imagePath);
        long fileSize = file.length();
        // The accepted range is 51200 to 1258292 bytes inclusive; a 40,000-byte JPEG fails because
        // it is under 51200, while a 300,000-byte file passes on to the resolution check.
        if (fileSize > (1258292) || fileSize < (51200)) {
            //picture size required 50K ~ 1.2M
            Log.e("hanvoncloud", "picture size required 50K ~ 1.2M");
            final JSONObject json = new JSONObject();
            json.put("code", ErrorCode.IMAGE_DATA_SIZE_IS_ERROE.getCode());
            json.put("result", ErrorCode.IMAGE_DATA_SIZE_IS_ERROE.getMessage());
            return json.toString();
        }
        // A full decode is done only to read the width and height; the pixels are released right
        // after the product is taken.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        int bitmapSize = bitmap.getWidth() * bitmap.getHeight();
        // Recycling frees the native pixel memory at once rather than waiting for garbage
        // collection, which matters because this decode is not downsampled.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Pixel count must lie between 61490 and 3916490; for example 1920 x 1080 = 2,073,600
        // passes, 200 x 200 = 40,000 is too small, and 4000 x 3000 = 12,000,000 is too large.
        if (bitmapSize > (3916490) || bitmapSize < (61490)) {
            Log.e("hanvoncloud", "picture resolution is unexpected");
            final JSONObject json = new JSONObject();
            json.put("code", ErrorCode.IMAGE_SIZE_IS_ERROE.getCode());
            json.put("result", ErrorCode.IMAGE_SIZE_IS_ERROE.getMessage());
            return json.toString();
        }
        // Null signals success, which callers test with isAllEmpty.
        return null;
    }

    /**
     * Reads a whole file into memory, returning null rather than throwing when the path does not
     * exist; read errors propagate as IOException.
     */
    private static byte[] readFileBytes(String fileName) throws IOException {
        byte[] result = null;
        if (!new File(fileName).exists()) {
            return result;
        }
        FileInputStream fin = new FileInputStream(new File(fileName));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Copies in 10 KB chunks until read returns -1, so files of any length are accumulated in
        // the ByteArrayOutputStream.
        byte[] buff = new byte[10 * 1024];
        int length = 0;
        while ((length = fin.read(buff)) != -1) {
            baos.write(buff, 0, length);
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray on the
        // next line still returns every copied byte.
        baos.close();
        result = baos.toByteArray();

        fin.close();
        return result;
    }

    /**
     * Maps a language tag to the query code for type-one line recognition: null, "", and "chns"
     * give the default, "chnt" and "en" give their own codes, and any other tag also falls back to
     * the default.
     */
    private static String lineTypeOneLangCode(String lang) {
        String _lang = "d4b92957-78ed-4c52-a004-ac3928b054b5";
        // The null and empty tests come before equals, so lang.equals is never reached with a null
        // lang.
        if (lang == null || lang.equals("") || lang.equals("chns")) {
            _lang = "d4b92957-78ed-4c52-a004-ac3928b054b5";
        } else if (lang.equals("chnt")) {
            _lang = "05a7d172-ad21-4749-be0f-bfa4166d4da0";
        } else if (lang.equals("en")) {
            _lang = "f01d64a2-bd96-4554-8bcc-81d221f314a4";
        }
        return _lang;
    }

    /**
     * Language mapping for type-two line recognition, with the same three outcomes and fallback as
     * lineTypeOneLangCode.
     */
    private static String lineTypeTwoLangCode(String lang) {
        String _lang = "d4b92957-78ed-4c52-a004-ac3928b054b5";
        if (lang == null || lang.equals("") || lang.equals("chns")) {
            _lang = "d4b92957-78ed-4c52-a004-ac3928b054b5";
        } else if (lang.equals("chnt")) {
            _lang = "05a7d172-ad21-4749-be0f-bfa4166d4da0";
        } else if (lang.equals("en")) {
            _lang = "f01d64a2-bd96-4554-8bcc-81d221f314a4";
        }
        return _lang;
    }

    /**
     * Language mapping for single-character recognition: "chnt" and "en" have their own codes, and
     * everything else, including unknown tags, gets the default code.
     */
    private static String singleCharLangCode(String lang) {
        String _lang = "83b798e7-cd10-4ce3-bd56-7b9e66ace93d";
        if (lang == null || lang.equals("") || lang.equals("chns")) {
            _lang = "83b798e7-cd10-4ce3-bd56-7b9e66ace93d";
        } else if (lang.equals("chnt")) {
            _lang = "961e5736-ccbf-437b-8cd2-d793b0a8f016";
        } else if (lang.equals("en")) {
            _lang = "86ad4eac-97a7-483a-ae8e-ab2f7c1f8e7a";
        }
        return _lang;
    }

    /**
     * Business card language mapping, which accepts "auto" as a fourth recognized tag; for example
     * "fr" is not matched and therefore keeps the default code.
     */
    private static String bcardLangCode(String lang) {
        String _lang = "91f6a58d-e418-4e58-8ec2-61b583c55ba2";
        if (lang == null || lang.equals("") || lang.equals("chns")) {
            _lang = "91f6a58d-e418-4e58-8ec2-61b583c55ba2";
        } else if (lang.equals("chnt")) {
            _lang = "e6a41101-e7aa-4f7a-a8c7-719bad73a564";
        } else if (lang.equals("en")) {
            _lang = "a8ce6925-d91b-461b-bf18-99ae3663b23b";
        } else if (lang.equals("auto")) {
            _lang = "cf22e3bb-d41c-47e0-aa44-a92984f5829d";
        }
        return _lang;
    }

    /**
     * Returns true when every argument is null or equal to "", and false as soon as one is
     * anything else. For example isAllEmpty(null, "") is true, while isAllEmpty("", "x") is false.
     */
    private static boolean isAllEmpty(Object... values) {
        // A single null String argument is wrapped into a one-element array, so this test only
        // catches an explicit null array; the loop handles the single-null case.
        if (values == null) {
            return true;
        }
        for (Object value : values) {
            if (value != null) {
                // "".equals(value) compares by content, so only an actual empty String counts as
                // empty; other objects, such as a StringBuilder, are treated as non-empty.
                if (value != null && !"".equals(value)) {
                    return false;
                }
            }
        }
        return true;
    }
}
