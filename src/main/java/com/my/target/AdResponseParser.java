/*
 * Turns ad server responses into AdResponse results, either as VAST XML or as a JSON document.
 * parseVast looks at the start of the text to choose the path. The VAST path walks the XML with a
 * pull parser and gathers impressions, creatives, companions and trackers into a VastParserState.
 * It turns a Wrapper into a child section for a later load, and builds a VideoAd from the first
 * collected creative. The JSON path reads the block for the requested ad type and falls back to
 * mediation, or turns an additionalData banner into a redirect child section. The mraidScript
 * field is written on the JSON path and read by every AdBuilder.buildAd call in this class, so
 * parseJsonAd sees the script from the most recent JSON parse.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import ads.AdBase;
import ads.AdBuilder;
import ads.AdError;
import ads.AdErrorListener;
import ads.AdLog;
import ads.AdRequest;
import ads.AdResponse;
import ads.AdResult;
import ads.AdSection;
import ads.AdditionalDataParser;
import ads.CreativeResource;
import ads.HtmlCompanionAd;
import ads.ImageCompanionAd;
import ads.OmDataParser;
import ads.PendingTracker;
import ads.ServiceStatistic;
import ads.TrackerSet;
import ads.VastCreative;
import ads.VastParserState;
import ads.VideoAd;
import app.media.model.ImageData;
import mediation.MediationResult;
import om.OmData;

import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parser used for top-level responses and passed to MediationParser as its listener, so mediation
 * entries are parsed through this instance.
 */
public final class AdResponseParser extends BaseAdParser implements MediationParser.Listener {
  /**
   * Set to the "mraid.js" value of the last JSON response parsed by parseVast. It is passed
   * unchanged to each AdBuilder.buildAd call, so it must be set before JSON banners are built. It
   * stays null until a JSON response has been parsed.
   */
  public String mraidScript;

  /**
   * Builds one ad from a single banner JSON object, using the current mraidScript. When the
   * builder gives no ad, it reports NO_BANNER and returns null rather than an empty result.
   */
  @Override
  public final AdResponse parseJsonAd(JSONObject jsonObject, AdSection section, AdRequest request, AdErrorListener listener, Context context) {
    // The builder gets the same error listener, so it can report its own, more specific failures
    // before this method adds NO_BANNER.
    AdBase ad = new AdBuilder(section, request, context)
        .buildAd(jsonObject, mraidScript, listener);
    if (ad == null) {
      listener.onError(AdError.NO_BANNER);
      return null;
    } else {
      AdResult result = new AdResult();
      result.ad = ad;
      return result;
    }
  }

  /**
   * Parses one response body into the given result, or into a new AdResult. A body that starts
   * with "<VAST" or "<?xml" after trimming goes down the VAST path, and any other body is treated
   * as JSON. Errors go to the listener rather than being thrown. The result passed in is returned,
   * possibly still null, when parsing yields nothing: for example, when no VAST creative is found
   * and no result was passed in.
   */
  @Override
  public final AdResponse parseVast(String vastXml, AdSection section, AdResponse result, AdRequest request, MediationConfig.Listener mediationListener, MediationConfig lastMediation, ArrayList mediationDataList, AdErrorListener listener, Context context) {
    AdResult adResult = (AdResult) result;
    boolean isVast = false;
    // Only leading whitespace matters to the check, so " <VAST ..." is still seen as VAST. The
    // untrimmed text is what the XML parser reads.
    String trimmed = vastXml.trim();
    if (trimmed.startsWith("<VAST") || trimmed.startsWith("<?xml")) {
      isVast = true;
    }

    if (isVast) {
      // Collects everything gathered during the walk: impressions, companions, creatives, pending
      // and common trackers, OM data, the parsed ad id and any wrapper section.
      VastParserState vastParserState = new VastParserState(request, section);
      XmlPullParser parser = Xml.newPullParser();
      // Breaking out of this labelled block skips the XML walk but still runs the creative check
      // below. A parser that cannot be set up therefore ends in NO_VAST_CREATIVES rather than an
      // exception.
      parsing:
      {
        try {
          parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
          parser.setInput(new StringReader(vastXml));
        } catch (Throwable e) {
          android.support.v4.media.b_2.b(e, android.support.v4.media.a_2.a("VastParser: Unable to parse VAST - "), null);
          break parsing;
        }

        // Impressions and companions that the parent section inherited from an earlier wrapper are
        // seeded first. This lets them reach the creatives of this document, or the next wrapper
        // section.
        AdSection parentSection = vastParserState.section;
        ArrayList parentImpressions;
        if (parentSection.impressions != null) {
          parentImpressions = new ArrayList<>(parentSection.impressions);
        } else {
          parentImpressions = null;
        }
        if (parentImpressions != null) {
          vastParserState.impressions.addAll(parentImpressions);
        }
        ArrayList parentCompanions = vastParserState.section.companionResources;
        if (parentCompanions != null) {
          vastParserState.companions.addAll(parentCompanions);
        }

        // Scans top-level events until the first VAST start tag. Either END_DOCUMENT or
        // Integer.MIN_VALUE from the helper ends the scan. Elements outside VAST are passed over
        // by the continue.
        for (int event = VastParserState.eventType(parser); event != XmlPullParser.END_DOCUMENT && event != Integer.MIN_VALUE; event = VastParserState.nextEvent(parser)) {
          if (event != XmlPullParser.START_TAG || !"VAST".equalsIgnoreCase(parser.getName())) {
            continue;
          }
          // Each pass of these nested loops handles one child start tag given by nextElement: the
          // children of VAST first, then of each Ad. Non-Ad children of VAST are passed over, and
          // each Ad child other than Wrapper and InLine is skipped whole at the bottom of the
          // innermost loop.
          while (VastParserState.nextElement(parser) == XmlPullParser.START_TAG) {
            if (VastParserState.eventType(parser) != XmlPullParser.START_TAG || !"Ad".equals(parser.getName())) {
              continue;
            }
            while (VastParserState.nextElement(parser) == XmlPullParser.START_TAG) {
              if (VastParserState.eventType(parser) != XmlPullParser.START_TAG) {
                continue;
              }
              String name = parser.getName();
              // A Wrapper holds no playable media. Its impressions, creatives, extensions and
              // verifications are still collected, and its VASTAdTagURI becomes a new child
              // section to load later.
              if ("Wrapper".equals(name)) {
                vastParserState.isWrapper = true;
                AdLog.log(null, "VastParser: VAST file contains wrapped ad information");
                int redirectCount = vastParserState.section.redirectCount;
                // The redirect depth is capped at 5 levels. For example, a section with
                // redirectCount 4 may still create a wrapper child with count 5, but a wrapper met
                // inside that child is rejected. A rejected wrapper falls through to the skip call
                // after this branch, so none of its contents are read.
                if (redirectCount < 5) {
                  String adTagUri = null;
                  // Children are checked in turn. VASTAdTagURI keeps only the last value read, and
                  // unknown children are skipped so the parser stays aligned with the element
                  // structure.
                  while (VastParserState.nextElement(parser) == XmlPullParser.START_TAG) {
                    if (VastParserState.eventType(parser) != XmlPullParser.START_TAG) {
                      continue;
                    }
                    String childName = parser.getName();
                    if ("Impression".equals(childName)) {
                      vastParserState.parseImpression(parser);
                      continue;
                    }
                    if ("Creatives".equals(childName)) {
                      vastParserState.parseCreatives(parser);
                      continue;
                    }
                    if ("Extensions".equals(childName)) {
                      vastParserState.parseExtensions(parser);
                      continue;
                    }
                    if ("VASTAdTagURI".equals(childName)) {
                      adTagUri = VastParserState.readText(parser);
                      continue;
                    }
                    if ("AdVerifications".equals(childName)) {
                      vastParserState.parseAdVerifications(parser);
                      continue;
                    }
                    VastParserState.skip(parser);
                  }
                  if (adTagUri != null) {
                    // The wrapped ad is loaded later as a child section inheriting this section's settings
                    String adId = vastParserState.section.adId;
                    AdSection wrapperSection = new AdSection(adTagUri, null);
                    vastParserState.wrapperSection = wrapperSection;
                    // The incremented count is what enforces the depth limit when the child's
                    // response is parsed in turn.
                    redirectCount++;
                    wrapperSection.redirectCount = redirectCount;
                    // The child section receives this state's impression list, OM data and
                    // companion list, so the next document's creatives pick them up through the
                    // seeding step above.
                    wrapperSection.impressions = vastParserState.impressions;
                    wrapperSection.omData = vastParserState.omData;
                    if (TextUtils.isEmpty(adId)) {
                      adId = vastParserState.adId;
                    }
                    wrapperSection.adId = adId;
                    wrapperSection.companionResources = vastParserState.companions;
                    AdSection parent = vastParserState.section;
                    wrapperSection.allowClose = parent.allowClose;
                    wrapperSection.hasPause = parent.hasPause;
                    wrapperSection.allowSeek = parent.allowSeek;
                    wrapperSection.allowSkip = parent.allowSkip;
                    wrapperSection.allowTrackChange = parent.allowTrackChange;
                    wrapperSection.directLink = parent.directLink;
                    // Parent display flags are copied across as they are, including nulls, so
                    // settings made at the top level survive every redirect hop.
                    wrapperSection.openInBrowser = parent.openInBrowser;
                    wrapperSection.allowCloseDelay = parent.allowCloseDelay;
                    wrapperSection.allowReplay = parent.allowReplay;
                    wrapperSection.adChoices = parent.adChoices;
                    wrapperSection.advertisingLabel = parent.advertisingLabel;
                    // The wrapper's own common and pending trackers are added to the child's
                    // tracker set first. The parent section's trackers are then merged in, using
                    // -1 where inline creatives pass their video duration.
                    TrackerSet wrapperTrackers = wrapperSection.trackers;
                    wrapperTrackers.addTrackers(vastParserState.commonTrackers);
                    wrapperTrackers.pendingTrackers.addAll(vastParserState.pendingTrackers);
                    wrapperTrackers.merge(vastParserState.section.trackers, -1.0F);
                    // Registering the child on the parent section is what causes the wrapped ad to
                    // be requested. The continue moves on to the next Ad child.
                    vastParserState.section.childSections.add(wrapperSection);
                    continue;
                  }
                  AdLog.log(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                  continue;
                }
                AdLog.log(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
              } else if ("InLine".equals(name)) {
                vastParserState.isWrapper = false;
                AdLog.log(null, "VastParser: VAST file contains inline ad information.");
                while (VastParserState.nextElement(parser) == XmlPullParser.START_TAG) {
                  if (VastParserState.eventType(parser) != XmlPullParser.START_TAG) {
                    continue;
                  }
                  String childName = parser.getName();
                  if ("Impression".equals(childName)) {
                    vastParserState.parseImpression(parser);
                    continue;
                  }
                  if ("Creatives".equals(childName)) {
                    vastParserState.parseCreatives(parser);
                    continue;
                  }
                  if ("Extensions".equals(childName)) {
                    vastParserState.parseExtensions(parser);
                    continue;
                  }
                  if ("AdVerifications".equals(childName)) {
                    vastParserState.parseAdVerifications(parser);
                    continue;
                  }
                  VastParserState.skip(parser);
                }
                // Post-processes each creative collected so far. Creatives gathered earlier,
                // including from a previous Ad element in the same document, go through this step
                // again.
                for (int index = 0; index < vastParserState.creatives.size(); index++) {
                  VastCreative creative = vastParserState.creatives.get(index);
                  TrackerSet trackers = creative.trackers;
                  // Section-level trackers are merged using this creative's videoDuration, so any
                  // time-based trackers can be placed against its length.
                  trackers.merge(vastParserState.section.trackers, creative.videoDuration);
                  String adId = vastParserState.section.adId;
                  if (TextUtils.isEmpty(adId)) {
                    adId = vastParserState.adId;
                  }
                  creative.adId = adId;
                  // Pending trackers are added to each creative through addTracker, which receives
                  // the creative itself rather than only its tracker set.
                  for (PendingTracker tracker : vastParserState.pendingTrackers) {
                    vastParserState.addTracker(tracker.type, tracker.url, creative);
                  }
                  trackers.addTrackers(vastParserState.commonTrackers);
                  // Each companion is added to every creative, so any creative chosen later can
                  // offer the same companion resources.
                  for (CreativeResource companion : vastParserState.companions) {
                    creative.companions.add(companion);
                  }
                  // Impressions are counted once, on the first creative only
                  if (index == 0) {
                    trackers.addTrackers(vastParserState.impressions);
                  }
                  // Every creative gets the OM data gathered from the document, overwriting any
                  // value it held before.
                  creative.omData = vastParserState.omData;
                }
                continue;
              }
              // Ad children other than Wrapper and InLine, and wrappers rejected for depth, are
              // skipped whole here.
              VastParserState.skip(parser);
            }
          }
        }
      }

      // An empty creative list covers several cases: parser setup failures, documents with no
      // InLine, and wrapper-only documents. The last case still reports this error even though a
      // child section was added for the wrapped ad.
      if (vastParserState.creatives.isEmpty()) {
        listener.onError(AdError.NO_VAST_CREATIVES);
      } else {
        if (adResult == null) {
          adResult = new AdResult();
        }

        // Only the first creative becomes the video ad; any others are left out of the result. The
        // fixed kind value 1 marks this ad as coming from the VAST path.
        VastCreative creative = vastParserState.creatives.get(0);
        VideoAd videoAd = new VideoAd();
        videoAd.adId = creative.getAdId();
        videoAd.creative = creative;
        videoAd.kind = 1;
        videoAd.width = creative.width;
        videoAd.height = creative.height;
        videoAd.adChoices = section.adChoices;
        // Section overrides apply only when set: a null Boolean or a negative close delay keeps
        // the creative's own value. For example, an allowCloseDelay of -1 leaves the creative's
        // delay as it is, while 0 sets it to 0.
        Boolean allowClose = section.allowClose;
        if (allowClose != null) {
          creative.allowClose = allowClose;
        }
        Boolean hasPause = section.hasPause;
        if (hasPause != null) {
          creative.hasPause = hasPause;
        }
        Boolean allowReplay = section.allowReplay;
        if (allowReplay != null) {
          creative.allowReplay = allowReplay;
        }
        Boolean directLink = section.directLink;
        if (directLink != null) {
          videoAd.directLink = directLink;
        }
        Boolean openInBrowser = section.openInBrowser;
        if (openInBrowser != null) {
          videoAd.openInBrowser = openInBrowser;
        }
        float allowCloseDelay = section.allowCloseDelay;
        if (allowCloseDelay >= 0.0F) {
          creative.allowCloseDelay = allowCloseDelay;
        }
        // Only the creative's "click" and "ctaClick" trackers are copied to the ad level; other
        // event trackers stay on the creative.
        TrackerSet trackerSet = videoAd.trackers;
        TrackerSet vTrackers = creative.trackers;
        trackerSet.addTrackers(vTrackers.getTrackers("click"));
        videoAd.trackers.addTrackers(vTrackers.getTrackers("ctaClick"));
        adResult.ad = videoAd;

        // OM data taken from the creative is used only when the video ad has none of its own.
        if (videoAd.omData == null) {
          videoAd.omData = creative.omData;
        }

        // Companions are checked in insertion order, so inherited companions come before those
        // parsed from this document.
        ArrayList<CreativeResource> resources = new ArrayList<CreativeResource>(creative.companions);

        // The first resource that yields a companion ad wins
        AdBase companion = null;
        for (CreativeResource resource : resources) {
          // An HTML resource takes precedence over an image URL on the same resource. A resource
          // with neither is passed over, and the search moves on to the next one.
          if (resource.htmlResource != null) {
            HtmlCompanionAd htmlCompanionAd = new HtmlCompanionAd();
            companion = htmlCompanionAd;

            companion.duration = resource.duration;
            htmlCompanionAd.html = resource.htmlResource;
            companion.trackers.merge(resource.trackers, 0.0F);
            companion.width = resource.width;
          } else {
            String imageUrl = resource.imageUrl;
            if (imageUrl != null) {
              ImageCompanionAd imageCompanionAd = new ImageCompanionAd();
              companion = imageCompanionAd;

              companion.duration = resource.duration;
              int width = resource.imageWidth;
              int height = resource.imageHeight;
              ImageData imageData = new ImageData(imageUrl, width, height);
              imageCompanionAd.images.add(imageData);
              companion.trackers.merge(resource.trackers, 0.0F);
              companion.width = resource.width;
            }
          }
          // The loop stops at the first companion built. If none qualifies, videoAd.companion is
          // left untouched.
          if (companion != null) {
            videoAd.companion = companion;
            break;
          }
          companion = null;
        }
      }
    } else {
      // Non-VAST bodies are turned into JSON here. The mediation arguments are handed through, so
      // this step can work with the mediation listener and previous mediation data.
      JSONObject json = BaseAdParser.extractJson(vastXml, mediationListener, lastMediation, mediationDataList, listener);
      if (json == null) {
        listener.onError(AdError.INVALID_JSON);
      } else {
        if (adResult == null) {
          adResult = new AdResult();
        }

        // The script is stored before any banner is built, so the buildAd call later in this
        // method uses it. optString gives an empty string when the key is absent.
        mraidScript = json.optString("mraid.js");

        // Fullscreen and rewarded requests share a lookup. The "fullscreen" block is tried first
        // and "rewarded" only when it is missing. For example, a rewarded request served a
        // response with both blocks uses the fullscreen one.
        String adType = request.adType;
        JSONObject adJson;
        if (!"fullscreen".equals(adType) && !"rewarded".equals(adType)) {
          adJson = json.optJSONObject(adType);
        } else {
          adJson = json.optJSONObject("fullscreen");
          if (adJson == null) {
            adJson = json.optJSONObject("rewarded");
          }
        }

        // When there is no block for the ad type, a mediation block is parsed if the request
        // allows it. NO_AD_SECTION is still reported, even when a mediation result is attached to
        // the returned result.
        if (adJson == null) {
          if (request.mediationEnabled) {
            JSONObject mediationJson = json.optJSONObject("mediation");
            if (mediationJson != null) {
              MediationParser mediationParser = new MediationParser(this, section, request, context);
              MediationResult mediationResult = mediationParser.parseMediation(mediationJson, listener);
              if (mediationResult != null) {
                adResult.mediationResult = mediationResult;
              }
            }
          }
          listener.onError(AdError.NO_AD_SECTION);
        } else {
          // Only the first banner is used. A missing or empty banners array gives NO_BANNER, while
          // a first entry that is not an object is ignored with no error.
          JSONArray banners = adJson.optJSONArray("banners");
          if (banners != null && banners.length() > 0) {
            JSONObject banner = banners.optJSONObject(0);
            if (banner != null) {
              String type = banner.optString("type", "");
              boolean isAdditionalData = "additionalData".equals(type);

              // An additionalData banner does not describe an ad. It points to another URL, which
              // becomes a child section of the current section, much like a VAST wrapper.
              if (isAdditionalData) {
                AdditionalDataParser additionalDataParser = new AdditionalDataParser(section, request, context);
                AdSection additionalSection = null;
                int redirectCount = section.redirectCount;
                // The same depth limit of 5 as for VAST wrappers applies, and the two share the
                // same redirectCount field.
                if (redirectCount >= 5) {
                  listener.onError(AdError.REDIRECT_LIMIT);
                  AdLog.log(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                } else {
                  // The banner id falls back to the parent's fallbackId. It becomes the child's
                  // fallbackId and is used in error reports and tracker parsing.
                  int newId = banner.optInt("id", section.fallbackId);
                  String url = banner.optString("url");
                  if (TextUtils.isEmpty(url)) {
                    listener.onError(AdError.ADDITIONAL_DATA_NO_URL);
                    additionalDataParser.reportError("Required field", "No url in additionalData Id = " + newId);
                  } else {
                    AdSection childSection = new AdSection(url, null);
                    childSection.redirectCount = redirectCount + 1;
                    childSection.fallbackId = newId;
                    // These three options come only from the banner; the child section's own
                    // defaults fill in when a key is missing.
                    childSection.doAfter = banner.optBoolean("doAfter", childSection.doAfter);
                    childSection.doOnEmptyResponseFromId = banner.optInt("doOnEmptyResponseFromId", childSection.doOnEmptyResponseFromId);
                    childSection.isMidrollPoint = banner.optBoolean("isMidrollPoint", childSection.isMidrollPoint);

                    // Parent values win for the inherited settings below. The banner fills in only
                    // where the parent value is unset: null for Booleans, negative for numbers.
                    // For example, a parent delay of -1 and a banner value of 3.5 give the child
                    // 3.5, but a parent delay of 2 gives 2 whatever the banner says.
                    float allowCloseDelay = section.allowCloseDelay;
                    if (allowCloseDelay < 0.0F) {
                      allowCloseDelay = (float) banner.optDouble("allowCloseDelay", childSection.allowCloseDelay);
                    }
                    childSection.allowCloseDelay = allowCloseDelay;

                    // Booleans use has() before optBoolean, so a missing key leaves the child's
                    // value null. It does not become false, and the next level can still fill it
                    // in.
                    Boolean allowClose = section.allowClose;
                    if (allowClose == null) {
                      if (banner.has("allowClose")) {
                        allowClose = banner.optBoolean("allowClose");
                      } else {
                        allowClose = null;
                      }
                    }
                    childSection.allowClose = allowClose;

                    Boolean hasPause = section.hasPause;
                    if (hasPause == null) {
                      if (banner.has("hasPause")) {
                        hasPause = banner.optBoolean("hasPause");
                      } else {
                        hasPause = null;
                      }
                    }
                    childSection.hasPause = hasPause;

                    Boolean allowSeek = section.allowSeek;
                    if (allowSeek == null) {
                      if (banner.has("allowSeek")) {
                        allowSeek = banner.optBoolean("allowSeek");
                      } else {
                        allowSeek = null;
                      }
                    }
                    childSection.allowSeek = allowSeek;

                    Boolean allowSkip = section.allowSkip;
                    if (allowSkip == null) {
                      if (banner.has("allowSkip")) {
                        allowSkip = banner.optBoolean("allowSkip");
                      } else {
                        allowSkip = null;
                      }
                    }
                    childSection.allowSkip = allowSkip;

                    Boolean allowTrackChange = section.allowTrackChange;
                    if (allowTrackChange == null) {
                      if (banner.has("allowTrackChange")) {
                        allowTrackChange = banner.optBoolean("allowTrackChange");
                      } else {
                        allowTrackChange = null;
                      }
                    }
                    childSection.allowTrackChange = allowTrackChange;

                    Boolean openInBrowser = section.openInBrowser;
                    if (openInBrowser == null) {
                      if (banner.has("openInBrowser")) {
                        openInBrowser = banner.optBoolean("openInBrowser");
                      } else {
                        openInBrowser = null;
                      }
                    }
                    childSection.openInBrowser = openInBrowser;

                    Boolean directLink = section.directLink;
                    if (directLink == null) {
                      if (banner.has("directLink")) {
                        directLink = banner.optBoolean("directLink");
                      } else {
                        directLink = null;
                      }
                    }
                    childSection.directLink = directLink;

                    Boolean allowReplay = section.allowReplay;
                    if (allowReplay == null) {
                      if (banner.has("allowReplay")) {
                        allowReplay = banner.optBoolean("allowReplay");
                      } else {
                        allowReplay = null;
                      }
                    }
                    childSection.allowReplay = allowReplay;

                    Boolean allowBackButton = section.allowBackButton;
                    if (allowBackButton == null) {
                      if (banner.has("allowBackButton")) {
                        allowBackButton = banner.optBoolean("allowBackButton");
                      } else {
                        allowBackButton = null;
                      }
                    }
                    childSection.allowBackButton = allowBackButton;

                    Boolean automute = section.automute;
                    if (automute == null) {
                      if (banner.has("automute")) {
                        automute = banner.optBoolean("automute");
                      } else {
                        automute = null;
                      }
                    }
                    childSection.automute = automute;

                    Boolean autoplay = section.autoplay;
                    if (autoplay == null) {
                      if (banner.has("autoplay")) {
                        autoplay = banner.optBoolean("autoplay");
                      } else {
                        autoplay = null;
                      }
                    }
                    childSection.autoplay = autoplay;

                    // Numeric settings use the banner value only when the parent's is negative. A
                    // missing key then falls back to the child's default.
                    int style = section.style;
                    if (style < 0) {
                      style = banner.optInt("style", childSection.style);
                    }
                    childSection.style = style;

                    int clickArea = section.clickArea;
                    if (clickArea < 0) {
                      clickArea = banner.optInt("clickArea", childSection.clickArea);
                    }
                    childSection.clickArea = clickArea;

                    Boolean logErrors = section.logErrors;
                    if (logErrors == null) {
                      if (banner.has("logErrors")) {
                        logErrors = banner.optBoolean("logErrors");
                      } else {
                        logErrors = null;
                      }
                    }
                    childSection.logErrors = logErrors;

                    // Point values from the banner are checked. A negative point, or a pointP
                    // outside 0 to 100 (for example 150), is reported through the parser and
                    // stored as -1.
                    float point = section.point;
                    if (point < 0.0F) {
                      if (banner.has("point")) {
                        float b = (float) banner.optDouble("point");
                        if (b < 0.0F) {
                          additionalDataParser.reportError("Bad value", "Wrong value " + b + " for point in additionalData object");
                          b = -1.0F;
                        }
                        point = b;
                      }
                    }
                    childSection.point = point;

                    float pointP = section.pointP;
                    if (pointP < 0.0F) {
                      if (banner.has("pointP")) {
                        float b = (float) banner.optDouble("pointP");
                        if (b < 0.0F || b > 100.0F) {
                          additionalDataParser.reportError("Bad value", "Wrong value " + b + " for pointP in additionalData object");
                          b = -1.0F;
                        }
                        pointP = b;
                      }
                    }
                    childSection.pointP = pointP;

                    // Parent impressions are copied into a new list before being attached, so
                    // adding to the child's list does not add to the parent's list.
                    ArrayList parentImpressions = section.impressions;
                    ArrayList copy = null;
                    if (parentImpressions != null) {
                      copy = new ArrayList(parentImpressions);
                    }
                    ArrayList childImpressions = childSection.impressions;
                    if (childImpressions == null) {
                      childSection.impressions = copy;
                    } else if (copy != null) {
                      childImpressions.addAll(copy);
                    }

                    // The parent's OM data is passed on. When the banner has an "omdata" object,
                    // it is parsed against the parent's value and the result is used instead.
                    OmData omData = section.omData;
                    boolean isOmManagerEnabled = true;
                    JSONObject omDataJson = banner.optJSONObject("omdata");
                    if (omDataJson != null) {
                      OmDataParser omDataParser = new OmDataParser(request, section.url, isOmManagerEnabled, context);
                      omData = omDataParser.parse(omData, omDataJson);
                    }
                    childSection.omData = omData;

                    // Each statistic object is parsed with -1 as its second argument. Non-object
                    // entries and entries the parser rejects are dropped.
                    JSONArray serviceStatistics = banner.optJSONArray("serviceStatistics");
                    if (serviceStatistics != null) {
                      for (int array = 0; array < serviceStatistics.length(); array++) {
                        JSONObject object = serviceStatistics.optJSONObject(array);
                        if (object != null) {
                          ServiceStatistic stat = additionalDataParser.statisticsParser.parseStatistic(object, -1.0F);
                          if (stat != null) {
                            childSection.serviceStatistics.add(stat);
                          }
                        }
                      }
                    }

                    // Trackers declared on the banner are added to the child's tracker set,
                    // labelled with the child's fallback id as a string.
                    additionalDataParser.statisticsParser.parseTrackers(childSection.trackers, banner, String.valueOf(childSection.fallbackId), -1.0F);

                    // AdChoices and the advertising label are read from the parser's section, with
                    // the banner as a fallback. The logErrors value resolved above is passed on,
                    // or true when it is still null.
                    AdChoices adChoices = additionalDataParser.section.adChoices;
                    if (adChoices == null) {
                      JSONObject choices = banner.optJSONObject("adChoices");
                      if (choices != null) {
                        adChoices = PermissionResultListener.createAdChoices(choices, null, childSection.adSlotId, additionalDataParser.request.requestKey, (logErrors != null ? logErrors.booleanValue() : isOmManagerEnabled), additionalDataParser.context);
                      } else {
                        adChoices = null;
                      }
                    }
                    childSection.adChoices = adChoices;

                    String advertisingLabel = additionalDataParser.section.advertisingLabel;
                    if (advertisingLabel == null && banner.has("advertisingLabel")) {
                      advertisingLabel = banner.optString("advertisingLabel");
                    }
                    childSection.advertisingLabel = advertisingLabel;
                    additionalSection = childSection;
                  }
                }
                // The child section is registered only when it was fully built. Depth and
                // missing-URL failures have already been reported to the listener.
                if (additionalSection != null) {
                  section.childSections.add(additionalSection);
                }
              } else {
                // Ordinary banners are built with the current mraidScript. A null ad leaves the
                // result without an ad and reports nothing further here, leaving any errors to the
                // builder.
                AdBuilder adBuilder = new AdBuilder(section, request, context);
                AdBase ad = adBuilder.buildAd(banner, mraidScript, listener);
                if (ad != null) {
                  adResult.ad = ad;
                }
              }
            }
          } else {
            // Reached when the banners array is missing or empty.
            listener.onError(AdError.NO_BANNER);
          }
        }
      }
    }

    // Returns the same AdResult object on both paths. It can be non-null even after an error was
    // reported, for example when it holds only a mediation result or nothing at all.
    return adResult;
  }
}
