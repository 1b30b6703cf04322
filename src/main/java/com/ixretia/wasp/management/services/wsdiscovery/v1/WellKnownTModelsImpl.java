/*
 * Builds, finds and publishes the UDDI version 1 tModels that mark SOAP services, the WASP server
 * product and one running WASP server, each chosen by a small integer id. tModelFactory fills a
 * TModel with a name, descriptions, an overview document and a category bag of keyed references.
 * Some references under uuids[4] carry marker values, and detectTModel queries the registry for
 * those same values. publishTModel optionally detects an existing tModel first and otherwise saves
 * one freshly built by the factory. The instance side only maps ids to keys: ids up to six come
 * from the inherited uuids array, and ids seven to nine come from keys given to the constructor.
 * Registry errors surface as null keys or, in the factory, as a partly built tModel, while
 * unsupported ids raise WsDiscoveryException.
 */
package com.ixretia.wasp.management.services.wsdiscovery.v1;

import com.ixretia.wasp.management.services.wsdiscovery.UddiRegistryImpl;
import com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryApiImpl;
import com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryConstants;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v1.request.inquiry.FindTModel;
import org.idoox.uddi.client.api.v1.request.inquiry.GetTModelDetail;
import org.idoox.uddi.client.api.v1.response.TModelDetail;
import org.idoox.uddi.client.api.v1.response.TModelInfo;
import org.idoox.uddi.client.api.v1.response.TModelInfos;
import org.idoox.uddi.client.api.v1.response.TModelList;
import org.idoox.uddi.client.structure.v1.base.CategoryBag;
import org.idoox.uddi.client.structure.v1.base.Description;
import org.idoox.uddi.client.structure.v1.base.KeyName;
import org.idoox.uddi.client.structure.v1.base.KeyValue;
import org.idoox.uddi.client.structure.v1.base.KeyedReference;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.OverviewDoc;
import org.idoox.uddi.client.structure.v1.base.OverviewURL;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModels;
import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.WellKnownTModels;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;

public class WellKnownTModelsImpl extends WellKnownTModels {

    /** UNSPSC 7.3 taxonomy tModel key */
    public static final String UNSPSC_7_3_TMODEL_KEY = "uuid:cd153257-086a-4237-b336-6bdcbdcc6634";

    /**
     * Default constructor
     */
    public WellKnownTModelsImpl() {
    }

    /**
     * Custom constructor
     *
     * @param ixretiaOrgSoap  ixretia-org:soap tModel uuid key
     * @param ixretiaOrgMime  ixretia-org:mime tModel uuid key
     * @param ixretiaOrgWasp  wasp tModel uuid key
     */
    public WellKnownTModelsImpl(String ixretiaOrgSoap, String ixretiaOrgMime, String ixretiaOrgWasp) {

        // The field initializers that set these three fields to null run before this body, so the
        // values assigned here are the ones that remain, even though the fields are declared
        // further down.
        this.ixretiaOrgSoap = ixretiaOrgSoap;

        this.ixretiaOrgMime = ixretiaOrgMime;

        this.ixretiaOrgWaspServer = ixretiaOrgWasp;

    }

    /**
     * The tModelKey (stored uuid key) for IXRETIA_ORG_SOAP.
     */
    public String ixretiaOrgSoap = null;

    /**
     * The tModelKey (stored uuid key) for IXRETIA_ORG_MIME.
     */
    public String ixretiaOrgMime = null;

    /**
     * The tModelKey (stored uuid key) for IXRETIA_COM_WASP_SERVER.
     */
    public String ixretiaOrgWaspServer = null;

    /**
     * UUIDs array threshold
     */
    protected static final int uuidsThreshold = 6;

    /**
     * Converts the well known tModel ID to UUID.
     *
     * @param id   tModel ID
     * @return UUID of tModel
     */
    public String id2Uuid(int id) {
        // return well known UUID
        if (id <= uuidsThreshold) {
            // Ids 0 to 6 index the inherited uuids array directly, e.g. id2Uuid(3) returns
            // uuids[3] without looking at the instance keys.
            return uuids[id];
        }
        // or our tModel UUID Key
        switch (id) {

            // Ids 7 to 9 return the per-instance keys rather than uuids[7] or uuids[9]; in this
            // class those array entries appear only as marker values inside category bags. For
            // example, id2Uuid(7) returns whatever was passed as ixretiaOrgSoap, which stays null
            // after the default constructor.
            case 7:
                return ixretiaOrgSoap;
            case 8:
                return ixretiaOrgMime;
            case 9:
                return ixretiaOrgWaspServer;
            default:
                // Only ids above 9 land here, since every smaller id was handled by the array
                // branch or a case above.
                throw new WsDiscoveryException("Unknown tModel ID.");

        }

    }

    /**
     * Returns a tModel object for specifed tModelID
     *
     * @param id TModelID, according to the well known tModel IDs
     * @param waspServerUuid WASP server uuid key, necessary if you require
     *                       WASP Server tModel, otherwise
     *                       you can leave it null.
     *
     * @param waspServerProfile  WASP server profile, necessary if you require
     *                           WASP Server tModel
     * @param setWaspServerId2CategoryBag  add the WASP Server ID key to the
     *                                     tModel category bag.
     * @return a tModel object for specifed tModelID
     */
    public static TModel tModelFactory(int id, String waspServerUuid, WaspServerProfile waspServerProfile, boolean setWaspServerId2CategoryBag) {
        // The TModel is created before the switch so that a UDDIException thrown midway still
        // leaves a partly filled object to return. Only ids 7, 9 and the skeleton constant are
        // built; there is no case 8, so the mime key has no tModel built here.
        TModel tModel = new TModel();

        switch (id) {

            /* This tModel identifies a web service as a SOAP web service. */

            case 7:

                try {
                    tModel.setName(new Name(WsDiscoveryConstants.IXRETIA_ORG_SOAP_NAME));
                    tModel.setTModelKey(new TModelKey(""));
                    tModel.addDescription(new Description("Simple Object Access Protocol (SOAP) - a lightweight XML based protocol for exchange of information in a decentralized, distributed environment."));

                    OverviewDoc overviewDoc = new OverviewDoc();
                    overviewDoc.addDescription(new Description("This tModel is used to describe a web service that is invoked through the SOAP interface."));

                    OverviewURL overviewUrl = new OverviewURL("http://www.w3.org/TR/SOAP/");
                    overviewDoc.setOverviewURL(overviewUrl);

                    tModel.setOverviewDoc(overviewDoc);

                    CategoryBag categoryBag = new CategoryBag();

                    // The first reference types the tModel under uuids[3]. The next two sit under
                    // uuids[4], and the uuid one, with value uuids[7], is exactly the reference
                    // detectTModel(7, ...) searches for, so changing either side stops a published
                    // SOAP tModel from being detected.
                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[3]),
                            new KeyName("tModelType"),
                            new KeyValue("transport")
                    ));

                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("uuid"),
                            new KeyValue(uuids[7])
                    ));
                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("WsDiscoveryVersion"),
                            new KeyValue("5.0")
                    ));
                    tModel.setCategoryBag(categoryBag);
                } catch (UDDIException e) {
                    // ignored, the tModel is returned as built so far
                }

                break;

            case 9:

                try {

                    /**
                     * This tModel identifies the WASP server product type.
                     */
                    tModel.setName(new Name(WsDiscoveryConstants.IXRETIA_COM_WASP_SERVER_NAME));
                    tModel.setTModelKey(new TModelKey(""));
                    tModel.addDescription(new Description("WASP (Web Applications and Services Platform) - a complete Web Services runtime environment for Java or C++."));

                    OverviewDoc overviewDoc = new OverviewDoc();
                    overviewDoc.addDescription(new Description("Ixretia products."));

                    OverviewURL overviewUrl = new OverviewURL("http://ixretia.com/products/index.html");
                    overviewDoc.setOverviewURL(overviewUrl);

                    tModel.setOverviewDoc(overviewDoc);

                    CategoryBag categoryBag = new CategoryBag();

                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[3]),
                            new KeyName("Taxonomic categorization"),
                            new KeyValue("categorization")
                    ));


                    // The two UNSPSC references are added only when the static flag on
                    // WsDiscoveryApiImpl is set at the moment the factory runs, so tModels built
                    // before and after a change of the flag differ in their category bags.
                    if (WsDiscoveryApiImpl.extraCategorization) {
                        // extra UNSPSC categorization

                        categoryBag.addKeyedReference(new KeyedReference(
                                new TModelKey(UNSPSC_7_3_TMODEL_KEY),
                                new KeyName("Software"),
                                new KeyValue("43.16.00.00.00")
                        ));
                        categoryBag.addKeyedReference(new KeyedReference(
                                new TModelKey(UNSPSC_7_3_TMODEL_KEY),
                                new KeyName("Internet and intranet software"),
                                new KeyValue("43.16.28.00.00")
                        ));

                    }

                    // This is the marker that detectTModel(9, ...) matches: key name uuid with
                    // value uuids[9] under uuids[4].
                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("uuid"),
                            new KeyValue(uuids[9])
                    ));
                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("WsDiscoveryVersion"),
                            new KeyValue("5.0")
                    ));
                    tModel.setCategoryBag(categoryBag);
                } catch (UDDIException e) {
                    // ignored, the tModel is returned as built so far
                }
                break;
            case WsDiscoveryConstants.WASP_SERVER_SKELETON:

                // Both the uuid and the profile are required for this case. With either one null
                // the method returns null instead of a tModel, so callers asking for this id must
                // handle a null result, unlike ids 7 and 9.
                if (waspServerUuid == null) {
                    return null;
                }
                    
                if (waspServerProfile == null) {
                    return null;
                }

                try {


                    /**
                     * This tModel is used to identify a particular WASP server running
                     */
                    tModel.setName(new Name(WsDiscoveryConstants.THE_WASP_SERVER_SKELETON_NAME));
                    tModel.setTModelKey(new TModelKey(""));
                    tModel.addDescription(new Description("A live Ixretia WASP Server."));

                    OverviewDoc overviewDoc = new OverviewDoc();
                    overviewDoc.addDescription(new Description("Ixretia products."));

                    OverviewURL overviewUrl = new OverviewURL("http://ixretia.com/products/index.html");
                    overviewDoc.setOverviewURL(overviewUrl);

                    tModel.setOverviewDoc(overviewDoc);

                    CategoryBag categoryBag = new CategoryBag();

                    // WASP server Id
                    if (setWaspServerId2CategoryBag) {
                        // The server ID is the profile's hashCode written as decimal text.
                        categoryBag.addKeyedReference(new KeyedReference(
                                new TModelKey(waspServerUuid),
                                new KeyName("WASP Server ID"),
                                new KeyValue("" + waspServerProfile.hashCode())
                        ));
                    }

                    // stored the WASP server version (optional)
                    if (waspServerProfile.version != null && ! waspServerProfile.version.equals("unknown")) {
                        // A version of "unknown" is treated like a missing one and leaves no
                        // version reference in the bag.
                        categoryBag.addKeyedReference(new KeyedReference(
                                new TModelKey(waspServerUuid),
                                new KeyName("version"),
                                new KeyValue(waspServerProfile.version)
                        ));
                    }

                    // detectTModel's THE_WASP_SERVER case queries this reference, using the same
                    // key name and the same hashCode text. Detection therefore works only while
                    // the profile's hashCode is the same at publish time and at lookup time.
                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("waspServerId"),
                            new KeyValue("" + waspServerProfile.hashCode())
                    ));
                    // The baseUrl and secureBaseUrl references that follow fall back to the text
                    // any when the matching profile field is null, so the bag always holds both of
                    // them.
                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("wsDiscoveryVersion"),
                            new KeyValue("5.0")
                    ));

                    // baseUrl
                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("baseUrl"),
                            new KeyValue((waspServerProfile.baseUrl==null)?"any":waspServerProfile.baseUrl)
                    ));

                    // secureBaseUrl
                    categoryBag.addKeyedReference(new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("secureBaseUrl"),
                            new KeyValue(
                                    (waspServerProfile.secureBaseUrl==null)?
                                    "any" : waspServerProfile.secureBaseUrl
                            )
                    ));

                    tModel.setCategoryBag(categoryBag);

                } catch (UDDIException e) {
                    // ignored, the tModel is returned as built so far
                }
                break;

            default:
                // Id 8 and any unlisted id throw here, and the fresh TModel is discarded.
                throw new WsDiscoveryException("Unknown tModel ID.");
        }

        return tModel;
    }

    /**
     * Detects UUID for well-known tModels
     *
     * @param id  tModel id
     * @return TModelKey for stored tModel. If null then tModel is not published
     * in UDDI registry.
     */
    public static TModelKey detectTModel(int id, WaspServerProfile waspServerProfile, UddiRegistryImpl uddiRegistry, TModel tModelTwin) {
        // Every case either returns or throws, so none falls through to the next. The
        // NullPointerException catches turn a null registry, a null inquiry object, a null list or
        // a missing info container into a null result, the same as not found.
        switch (id) {

            case 7:

                try {
                    FindTModel find = new FindTModel();
                    KeyedReference kr = new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("uuid"),
                            new KeyValue(uuids[7])
                    );
                    find.addCategory(kr);
                    // Only the first match is used; if several tModels carry the marker, which key
                    // comes back depends on the order of the registry's result.
                    TModelList tModelList = uddiRegistry.getInquiryVersion1().find_tModel(find);

                    TModelInfos tModelInfos = tModelList.getTModelInfos();
                    TModelInfo tModelInfo = tModelInfos.getFirst();

                    if (tModelInfo == null)
                        return null;

                    return tModelInfo.getTModelKey();

                } catch (UDDIException e){
                    return null;
                } catch (NullPointerException e){
                    return null;
                }

            case 9:

                try {
                    FindTModel find = new FindTModel();
                    KeyedReference kr = new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("uuid"),
                            new KeyValue(uuids[9])
                    );
                    find.addCategory(kr);
                    TModelList tModelList = uddiRegistry.getInquiryVersion1().find_tModel(find);

                    TModelInfos tModelInfos = tModelList.getTModelInfos();
                    TModelInfo tModelInfo = tModelInfos.getFirst();

                    if (tModelInfo == null)
                        return null;

                    return tModelInfo.getTModelKey();

                } catch (UDDIException e){
                    return null;
                } catch (NullPointerException e){
                    return null;
                }

            case WsDiscoveryConstants.THE_WASP_SERVER:

                try {

                    // Without a profile there is no hashCode to search for, so the lookup is
                    // skipped.
                    if (waspServerProfile == null)
                        return null;

                    FindTModel find = new FindTModel();
                    KeyedReference kr = new KeyedReference(
                            new TModelKey(uuids[4]),
                            new KeyName("waspServerId"),
                            new KeyValue("" + waspServerProfile.hashCode())
                    );
                    find.addCategory(kr);
                    TModelList tModelList = uddiRegistry.getInquiryVersion1().find_tModel(find);

                    TModelInfos tModelInfos = tModelList.getTModelInfos();
                    TModelInfo tModelInfo = tModelInfos.getFirst();

                    if (tModelInfo == null)
                        return null;

                    return tModelInfo.getTModelKey();

                } catch (UDDIException e){

                    return null;

                } catch (NullPointerException e){

                    return null;

                }

            case WsDiscoveryConstants.TMODEL_BEST_PRACTICE:

                try {

                    if (tModelTwin == null)
                        return null;

                    // Candidates are found by the twin's name alone and then narrowed by overview
                    // URL below. A twin without a name fails here with a NullPointerException that
                    // the catch turns into null.
                    String tModelName = tModelTwin.getName().getValue();

                    FindTModel find = new FindTModel();

                    find.setName(new Name(tModelName));

                    TModelList tModelList = uddiRegistry.getInquiryVersion1().find_tModel(find);

                    TModelInfos tModelInfos = tModelList.getTModelInfos();
                    TModelInfo tModelInfo = tModelInfos.getFirst();

                    if (tModelInfo == null)
                        return null;

                    GetTModelDetail getTModelDetail = new GetTModelDetail();
                    // Every key from the find result is collected into one detail request, so a
                    // single get_tModelDetail call returns the full tModels. For example, three
                    // tModels with the same name yield one request holding three keys.
                    while (tModelInfo != null) {
                        getTModelDetail.addTModelKey(tModelInfo.getTModelKey());
                        tModelInfo =  tModelInfos.getNext();
                    }

                    TModelDetail tModelDetail = uddiRegistry.getInquiryVersion1().get_tModelDetail(getTModelDetail);
                    TModels tModels = tModelDetail.getTModels();

                    TModel[] foundTModels =  tModels.getTModelArray();
                    // The twin's overview URL is read only after both registry calls. A twin
                    // lacking an overview document or URL still makes both queries before the
                    // resulting NullPointerException maps to null.
                    String targetUrl = tModelTwin.getOverviewDoc().getOverviewURL().getValue();

                    if (foundTModels == null) 
                        return null;

                    // match the twin by its overview URL
                    for (int i = 0;  i < foundTModels.length; i++) {
                        // Candidates without an overview doc or URL are skipped. The first one
                        // whose overview URL equals the twin's wins.
                        if (foundTModels[i].getOverviewDoc() != null
                            && foundTModels[i].getOverviewDoc().getOverviewURL() != null) {
                            if (targetUrl.equals(foundTModels[i].getOverviewDoc().getOverviewURL().getValue())) {
                                return  foundTModels[i].getTModelKey();
                            }
                        }
                    }

                    // Reached when tModels with the same name exist but none has the twin's
                    // overview URL.
                    return null;

                } catch (UDDIException e){
                    return null;
                } catch (NullPointerException e){
                    return null;
                }

            default:
                // Ids other than 7, 9 and the two named constants throw here.
                throw new WsDiscoveryException("Unknown tModel ID.");
        }
    }


    /**
     * Publish the tModel and returns the key
     *
     * @param id   tModelId
     * @param uddiRegistry the UDDI registry object
     * @param authInfo authInfo or null if you use an anonymous connection
     * @param detectOnPublish look up an already published tModel first
     * @return UUID key of published tModel
     */
    public static TModelKey publishTModel(int id, UddiRegistryImpl uddiRegistry, String authInfo, boolean detectOnPublish) {
        // Only ids 7 and 9 can be published. A tModel for a running server is never saved by this
        // method, because its factory case needs a uuid and a profile that are not passed in.
        TModelKey tModelKey = null;
        TModelDetail tModelDetail;

        try {
            switch (id) {

                case 7:

                    // With detectOnPublish set, an existing tModel carrying the same marker is
                    // reused and no save happens. Without it, save_tModel is called on every
                    // invocation.
                    if (detectOnPublish) {
                        tModelKey = detectTModel(7, null, uddiRegistry, null);
                        if (tModelKey != null)
                            return tModelKey;
                    }

                    // The factory is called with a null uuid, a null profile and no server id,
                    // which case 7 does not use. If the factory hit a UDDIException, the partly
                    // built tModel is still sent.
                    tModelDetail = uddiRegistry.save_tModel(
                            tModelFactory(7, null, null, false), authInfo
                    );
                    if (tModelDetail == null) {
                        throw new WsDiscoveryException("Unable to publish well known tModel for IXRETIA_ORG_SOAP!");
                    } else {
                        TModels tModels = tModelDetail.getTModels();
                        // The key is read from the registry's returned copy, not from the built
                        // tModel, whose key the factory set to an empty string.
                        TModel tModel = tModels.getFirst();

                        if (tModel == null)
                            throw new WsDiscoveryException("Unable to publish well known tModel for IXRETIA_ORG_SOAP!");

                        return tModel.getTModelKey();

                    }

                case 9:

                    // This case mirrors case 7, with the product marker uuids[9] used for
                    // detection and its own error text.
                    if (detectOnPublish) {
                        tModelKey = detectTModel(9, null, uddiRegistry, null);
                        if (tModelKey != null)
                            return tModelKey;
                    }

                    tModelDetail = uddiRegistry.save_tModel(
                            tModelFactory(9, null, null, false), authInfo
                    );
                    if (tModelDetail == null) {
                        throw new WsDiscoveryException("Unable to publish well known tModel for IXRETIA_COM_WASP_SERVER!");
                    } else {
                        TModels tModels = tModelDetail.getTModels();
                        TModel tModel = tModels.getFirst();

                        if (tModel == null)
                            throw new WsDiscoveryException("Unable to publish well known tModel for IXRETIA_COM_WASP_SERVER!");

                        return tModel.getTModelKey();

                    }

                default:
                    throw new WsDiscoveryException("Unknown tModel ID.");
            }

        } catch (UDDIException e) {
            // detectTModel already absorbs its own UDDIExceptions, so one reaching here comes from
            // saving or from reading the saved result, and the caller gets null instead of a key.
            return null;
        }

    }

}
