package app.fendetia.android.model

/**
 * A vehicle of the signed-in user, as PartnerService.vehicles returns it.
 */
class VehicleInfo
