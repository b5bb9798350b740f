/* Stand-in for PaymentNet's card script (a payment service that cannot be had here): createToken
   makes a token on this device, derived from the card and the publishable key, and hands it to the
   app's PaymentNetJsToJava bridge in the order of the app's PaymentRequest; nothing is paid. */
function createToken(domain, key, number, name, month, year, cvc) {
  number = String(number).replace(/\D/g, '');
  if (!key || key === 'null' || number.length < 12 || month === 'null' || year === 'null') {
    PaymentNetJsToJava.onError('invalid card');
    return;
  }
  var hash = 0, text = [key, number, month, year, cvc].join('|');
  for (var i = 0; i < text.length; i++) {
    hash = (hash * 31 + text.charCodeAt(i)) | 0;
  }
  var brand = number.charAt(0) === '4' ? 'VISA' : number.charAt(0) === '5' ? 'MASTERCARD' : 'CARD';
  PaymentNetJsToJava.deliverToken('pn_' + (hash >>> 0).toString(16), name, month, year, brand, number.slice(-4));
}
