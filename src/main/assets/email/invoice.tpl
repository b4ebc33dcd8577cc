<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>{document.company.name}</title>
</head>
<body style="margin:0; padding:24px; background:#f2f4f7; font-family:Helvetica, Arial, sans-serif; color:#222222;">
<!-- notification {documentNotification.documentNotificationId} -->
<table width="100%" cellpadding="0" cellspacing="0" style="max-width:560px; margin:0 auto; background:#ffffff; border-radius:6px;">
  <tr>
    <td style="padding:24px 24px 8px 24px;">
      <img src="{document.company.logoImageUrl}" alt="" style="max-height:60px; max-width:200px;">
      <h2 style="margin:12px 0 0 0; font-size:20px;">{document.company.name}</h2>
    </td>
  </tr>
  <tr>
    <td style="padding:8px 24px; font-size:15px; line-height:1.5; white-space:pre-line;">{documentNotification.message}</td>
  </tr>
  <tr>
    <td style="padding:16px 24px;">
      <table width="100%" cellpadding="0" cellspacing="0" style="background:#f7f9fb; border-radius:4px;">
        <tr>
          <td style="padding:12px; font-size:14px; color:#666666;">Balance due ({document.company.currency})</td>
          <td style="padding:12px; font-size:20px; font-weight:bold; text-align:right;">{document.company.currencySymbol}{document.balanceDue}</td>
        </tr>
      </table>
    </td>
  </tr>
  <tr>
    <td style="padding:8px 24px 24px 24px; text-align:center;">
      <a href="{document.documentPublicUrl}" style="display:inline-block; padding:12px 28px; background:#2166ac; color:#ffffff; text-decoration:none; border-radius:4px; font-size:15px;">View document</a>
    </td>
  </tr>
</table>
</body>
</html>
