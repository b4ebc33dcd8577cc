<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<style>
  body { margin: 0; padding: 16px; background: #f2f4f7; font-family: Helvetica, Arial, sans-serif; color: #222222; }
  .account { font-size: 14px; color: #555555; margin-bottom: 12px; }
  .switch { display: flex; margin: 0 auto 16px auto; max-width: 320px; border: 1px solid #2166ac; border-radius: 6px; overflow: hidden; }
  .switch a { flex: 1; padding: 10px 0; text-align: center; text-decoration: none; color: #2166ac; font-size: 15px; }
  .switch a.on { background: #2166ac; color: #ffffff; }
  .plan { background: #ffffff; border-radius: 6px; padding: 16px; margin-bottom: 12px; border: 2px solid transparent; }
  .plan.current { border-color: #2166ac; }
  .plan h3 { margin: 0 0 8px 0; font-size: 18px; }
  .plan ul { margin: 0 0 12px 0; padding-left: 20px; font-size: 14px; line-height: 1.6; }
  .plan .badge { display: inline-block; margin-left: 8px; padding: 2px 8px; border-radius: 10px; background: #2166ac; color: #ffffff; font-size: 12px; vertical-align: middle; }
  .plan a.buy { display: block; padding: 12px 0; text-align: center; text-decoration: none; background: #2166ac; color: #ffffff; border-radius: 4px; font-size: 15px; }
  .note { font-size: 13px; color: #666666; }
</style>
</head>
<body>
<div class="account" id="account"></div>

<div class="switch">
  <a href="#" id="tabMonth" onclick="selectInterval('month'); return false;">Monthly</a>
  <a href="#" id="tabYear" onclick="selectInterval('year'); return false;">Yearly</a>
</div>

<div class="plan" id="plan-free">
  <h3>Free</h3>
  <ul>
    <li>1 company</li>
    <li>3 new invoices a month</li>
  </ul>
</div>

<div class="plan" id="plan-basic">
  <h3>Basic</h3>
  <ul>
    <li>1 company</li>
    <li>30 new invoices a month</li>
  </ul>
  <a class="buy" data-plan="basic" href="link:/basic/month">Choose Basic</a>
</div>

<div class="plan" id="plan-plus">
  <h3>Plus</h3>
  <ul>
    <li>3 companies</li>
    <li>Unlimited invoices</li>
  </ul>
  <a class="buy" data-plan="plus" href="link:/plus/month">Choose Plus</a>
</div>

<div class="plan" id="plan-premium">
  <h3>Premium</h3>
  <ul>
    <li>Unlimited companies</li>
    <li>Unlimited invoices</li>
  </ul>
  <a class="buy" data-plan="premium" href="link:/premium/month">Choose Premium</a>
</div>

<p class="note">Current plan: <span id="currentPlan"></span></p>
<p class="note" id="provider"></p>
<p class="note">Payment is charged to your store account. Subscriptions renew automatically unless cancelled at least 24 hours before the end of the current period.</p>

<script>
  var state = {
    currentPlan: "{currentPlan}",
    displayUserId: "{displayUserId}",
    userEmail: "{userEmail}",
    isLogedIn: {isLogedIn},
    isForCurrent: {isForCurrent},
    monthSelected: {monthSelected},
    plan: "{plan}",
    interval: "{interval}",
    provider: "{provider}",
    isIos: {isIos}
  };

  function selectInterval(interval) {
    document.getElementById('tabMonth').className = interval === 'month' ? 'on' : '';
    document.getElementById('tabYear').className = interval === 'year' ? 'on' : '';
    var links = document.querySelectorAll('a.buy');
    for (var i = 0; i < links.length; i++) {
      var plan = links[i].getAttribute('data-plan');
      links[i].setAttribute('href', 'link:/' + plan + '/' + interval);
      var held = state.isForCurrent && plan === state.plan && interval === state.interval;
      links[i].style.display = held ? 'none' : 'block';
    }
  }

  var account = document.getElementById('account');
  account.textContent = state.isLogedIn ? (state.userEmail || state.displayUserId) : 'Sign in to subscribe.';
  document.getElementById('currentPlan').textContent = state.isForCurrent ? state.currentPlan : 'Free';
  if (state.isForCurrent) {
    document.getElementById('provider').textContent = 'Subscribed through ' + state.provider + '.';
  }
  var current = document.getElementById('plan-' + state.plan);
  if (current) {
    current.className += ' current';
    var badge = document.createElement('span');
    badge.className = 'badge';
    badge.textContent = 'Current';
    current.getElementsByTagName('h3')[0].appendChild(badge);
  }
  selectInterval(state.monthSelected ? 'month' : 'year');
</script>
</body>
</html>
